/*
 * Composes and publishes a status made of text and up to six photos. Photos live in mListPhoto,
 * the same list the grid adapter shows; while fewer than six are present, an entry with an empty
 * path sits at the end as the add tile. Photos arrive from the launching intent, the gallery
 * picker (request 0), the camera (request 5) or a PublishStatusEvent, and each path re-adds the
 * tile, updates the publish menu item and refreshes the grid. Publishing uploads the photos with
 * QiNiuUtils, sends the text and the upload response through PublishStatusPresenter, and on
 * success hands the new item to NewestFragment and FocusFragment before finishing.
 */
package com.sx.gymlink.ui.find.published;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.PublishStatusEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.FocusFragment;
import com.sx.gymlink.ui.find.NewestFragment;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.ui.other.photo.PhotoDetailActivity;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.QiNiuUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.StringUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.GridDividerItemDecoration;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.PhotoSelectDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishedStatusActivity extends BaseAppCompatActivity implements PublishStatusContract.View {
    @BindView(R.id.et_published_status)
    EditText mEtPublished;
    @BindView(R.id.tv_published_status_txt_num)
    TextView mTvTxtNum;
    @BindView(R.id.rv_published_status)
    CustomRecyclerView mRvPublished;
    private PublishedImageAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so each change must be followed by notifyDataSetChanged;
     * initView overwrites this initial list with the intent's list or one built from the clip
     * path.
     */
    private List<ImageBean> mListPhoto = new ArrayList<>();
    private PhotoSelectDialog photoSelectDialog;
    private DoublePromptDialog promptDialog;
    /**
     * Target file of the pending camera capture; onActivityResult adds it as a photo on success or
     * deletes it otherwise.
     */
    private File tempPhotoFile;
    private PublishStatusPresenter mPresenter;

    /**
     * Set in onCreateOptionsMenu; isEnable reads its first item, so isEnable must not run before
     * the menu exists.
     */
    Menu menu;
    /**
     * Entries with a non-empty path, offered in publishStatus and handed to
     * QiNiuUtils.uploadImages.
     */
    Queue<ImageBean> photoQueue = new LinkedList<ImageBean>();
    /**
     * Passes preselected photos under the "image.list" key; the cast needs a list that is
     * Serializable at runtime, such as ArrayList, or it throws ClassCastException.
     */
    public static void startActivity(Context context, List<ImageBean> imageList){
        Intent intent = new Intent(context, PublishedStatusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image.list", (Serializable) imageList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_published_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        photoSelectDialog = new PhotoSelectDialog(mContext);
        promptDialog = new DoublePromptDialog(mContext);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registered here and unregistered in onDestroy, so OnPublishStatusListener receives
        // events only while the screen exists.
        EventBus.getDefault().register(this);
        mListPhoto = (List<ImageBean>) getIntent().getSerializableExtra("image.list");
        // Without a photo list the screen falls back to one image at the "clip.image.path" extra;
        // if that is empty too, initView returns before the adapter, text watcher and menu handler
        // are set up.
        if(mListPhoto == null || mListPhoto.size() <= 0){
            String path = getIntent().getStringExtra("clip.image.path");
            if(TextUtils.isEmpty(path)) return;
            mListPhoto = new ArrayList<>();
            File file = new File(path);
            mListPhoto.add(new ImageBean(path, file.getName(), file.lastModified()));
        }
        // The tile is added only below six photos: five photos plus the tile make six entries,
        // while six photos get no tile.
        if(mListPhoto.size() < 6){
            mListPhoto.add(new ImageBean("", "", 0));
        }
        mAdapter = new PublishedImageAdapter(mContext, mListPhoto);
        mRvPublished.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvPublished.addItemDecoration(new GridDividerItemDecoration(ScreenUtils.dip2px(mActivity, 2)));
        mAdapter.setOnPhotoListener(new PublishedImageAdapter.OnPhotoListener() {
            @Override
            public void addPhoto() {
                photoSelectDialog.show(new PhotoSelectDialog.OnPhotoListener() {
                    @Override
                    public void takePhoto() {
                        // camera() may first ask for the permission; the capture result comes back
                        // as request 5.
                        camera();
                    }

                    @Override
                    public void choosePhotos() {
                        // With two photos plus the tile, size 3 passes the check, the tile is
                        // removed and the picker may return up to 6 - 2 = 4 more.
                        if(mListPhoto.size() <= 6){
                            mListPhoto.remove(mListPhoto.size() - 1);
                            ImageListActivity.startForResult(mActivity, new ImageConfig(
                                    true, 6 - mListPhoto.size(), true), 0);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void showPhoto(View ivPhoto, int position, final ImageBean item) {
                // A copy without the placeholder, so the grid keeps its add tile.
                List<ImageBean> photoList = new ArrayList<>(mListPhoto);
                // The grid position matches the index in this copy because the tile is only ever
                // appended after the photos.
                if(TextUtils.isEmpty(photoList.get(photoList.size()-1).path)){
                    photoList.remove(photoList.size() - 1);
                }
                PhotoDetailActivity.startActivity(mContext, photoList, position);
            }
        });
        mRvPublished.setAdapter(mAdapter);
        mEtPublished.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the length against 140, for example 12/140; nothing here trims or
                // blocks longer text.
                mTvTxtNum.setText(s.length() + "/140");
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_publish_status:
                        // isEnable keeps this item disabled until a photo exists; publishStatus
                        // checks again anyway.
                        publishStatus();
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // publishStatus relies on this presenter, so initData must have run before the first
        // publish click.
        mPresenter = new PublishStatusPresenter(this);
    }

    /**
     * Requires the first entry to carry a path; since the tile is always last, an empty first path
     * means no photo was added. The tile is skipped when filling photoQueue. The loading dialog is
     * stopped by the upload failure callback or by publishStatusResult, and an empty upload
     * response sends no request.
     */
    private void publishStatus() {
        if(mListPhoto != null && mListPhoto.size() > 0){
            if(TextUtils.isEmpty(mListPhoto.get(0).path)){
                ToastUtils.showToastShort("请先添加图片");
            }else{
                for (ImageBean imageBean : mListPhoto) {
                    if(!TextUtils.isEmpty(imageBean.path)){
                        photoQueue.offer(imageBean);
                    }
                }
                dialogUtil.showDialog();
                QiNiuUtils.uploadImages(photoQueue, new QiNiuUtils.LoadImageListener() {
                    @Override
                    public void success(String response) {
                        if(!TextUtils.isEmpty(response)){
                            mPresenter.publishStatus(mEtPublished.getText().toString(), response);
                        }
                    }

                    @Override
                    public void failed() {
                        dialogUtil.stopDialog();
                        ToastUtils.showToastShort("发布失败");
                    }
                });
            }
        }else{
            ToastUtils.showToastShort("请先添加图片");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish_status, menu);
        this.menu = menu;
        // Called once the menu exists so the publish item starts enabled or greyed according to
        // the initial photos.
        isEnable();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Asks for the camera permission first (request 1, retried from onRequestPermissionsResult),
     * then launches a capture into a new jpg under FileUtils.createRootPath named by the current
     * time in milliseconds.
     */
    private void camera() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 要保证手机中必须要有相机应用，否则该应通没有任何响应
            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                tempPhotoFile = new File(FileUtils.createRootPath(mActivity) + "/" + System.currentTimeMillis() + ".jpg");
                Log.e("image", tempPhotoFile.getAbsolutePath());
                FileUtils.createFile(tempPhotoFile);
                // The file is exposed as a content URI through this FileProvider authority, and
                // each activity that can handle the capture intent gets read and write access, so
                // the camera app can write the full image to it through EXTRA_OUTPUT.
                Uri uri = FileProvider.getUriForFile(mActivity, "com.sx.gymlink.gymlinkproject.provider", tempPhotoFile);
                List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, 5);
            } else
                Toast.makeText(mActivity, "打开相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开照相机权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, hence the length
                // check; a grant reruns camera(), which then takes the launch branch.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastUtils.showToastShort("请打开相机权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the gallery picker. The placeholder was removed before launch and is re-added
        // below six, also when the pick was cancelled.
        if(requestCode == 0){
            //选择了几张图片
            List<ImageBean> list = resultCode == RESULT_OK ? (List<ImageBean>) data.getSerializableExtra("result") : null;
            // Picked photos go after the kept ones: four kept plus two picked reach six, so no
            // tile is added back.
            if(list != null && list.size() > 0){
                mListPhoto.addAll(list);
            }
            if(mListPhoto.size() < 6){
                mListPhoto.add(new ImageBean("", "", 0));
            }
            isEnable();
            mAdapter.notifyDataSetChanged();
        }else if(requestCode == 5 && resultCode == RESULT_OK){
            if (tempPhotoFile != null) {
                // Drops the trailing tile before appending the shot; the camera is reachable only
                // from that tile, which exists below six photos. With five photos plus the tile,
                // the tile goes, the shot makes six, and no new tile follows.
                mListPhoto.remove(mListPhoto.size() - 1);
                mListPhoto.add(new ImageBean(tempPhotoFile.getAbsolutePath(), tempPhotoFile.getName(), tempPhotoFile.lastModified()));
                if(mListPhoto.size() < 6){
                    mListPhoto.add(new ImageBean("", "", 0));
                }
                isEnable();
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 5 && tempPhotoFile != null && tempPhotoFile.exists()) {
            tempPhotoFile.delete();
        }
    }

    @Override
    public void publishStatusResult(boolean isSuccess, String msg, PublishStatusBean bean) {
        // The dialog opened in publishStatus is stopped for both outcomes.
        dialogUtil.stopDialog();
        if(isSuccess){

            // bean is non-null here because the presenter passes it only on success; its data is
            // handed to both fragments' static updateStatusList.
            NewestFragment.updateStatusList(bean.data);
            FocusFragment.updateStatusList(bean.data);
            ToastUtils.showToastShort("发布成功");
            finish();
        }else{
            ToastUtils.showToastShort("发布失败");
        }
    }

    @Subscribe
    public void OnPublishStatusListener(PublishStatusEvent event){
        mListPhoto.clear();
        mListPhoto.addAll(event.getPhotoList());
        if(mListPhoto.size() < 6){
            mListPhoto.add(new ImageBean("", "", 0));
        }
        isEnable();
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Posts the list to each registered instance of this screen through the default EventBus.
     */
    public static void updatePublishImgList(List<ImageBean> list){
        EventBus.getDefault().post(new PublishStatusEvent(list));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Leave without confirmation only when the text is empty and no photo was added (the
        // add tile alone is left); otherwise ask first.
        if(TextUtils.isEmpty(mEtPublished.getText()) && (mListPhoto.isEmpty() || TextUtils.isEmpty(mListPhoto.get(0).path))){
            finish();
        }else{
            // Confirming finishes the screen; cancel keeps the edits.
            promptDialog.show("确定要退出编辑？", new DoublePromptDialog.OnDialogListener() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private void isEnable() {
        // Enabled only when the first entry has a path, meaning at least one photo precedes the
        // tile; the title colour changes together with the enabled state.
        if(mListPhoto.size() > 0 && !TextUtils.isEmpty(mListPhoto.get(0).path)){
            menu.getItem(0).setTitle(StringUtils.addColor("发布", ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep)));
            menu.getItem(0).setEnabled(true);
        }else{
            menu.getItem(0).setTitle(StringUtils.addColor("发布", ContextCompat.getColor(mContext, R.color.text_deep_06)));
            menu.getItem(0).setEnabled(false);
        }
    }

}
