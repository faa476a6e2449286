/*
 * Lets the user replace a league's avatar, either with a camera shot cropped to a square or with
 * one image picked from a gallery list. The chosen local path is kept in avatarUrl and shown at
 * once. Confirming uploads that path through QiNiuUtils, sends the returned hash to the presenter,
 * and on a zero status code publishes a change event and returns the hash to the caller. Request
 * codes tie the steps together: 1 for camera permission, 5 for capture, 2 for crop and 3 for
 * gallery pick.
 */
package com.sx.gymlink.ui.home.league.header;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.ChangeLeagueMesEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.other.photo.ClipPhotoActivity;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.QiNiuUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.Clipimage.ClipOptions;
import com.sx.gymlink.widget.dialog.PhotoSelectDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.List;

public class LeagueHeaderActvity extends BaseAppCompatActivity implements ChangeLeagueHeaderContract.View{
    @BindView(R.id.ci_header)
    CircularImage ciHeader;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the server key from the extras at first, then a local file path after a pick or crop,
     * then the upload hash once uploading succeeds.
     */
    String avatarUrl="";
    /**
     * League id from the extras; sent with the change request and, as a string, in the change
     * event.
     */
    int id;
    private PhotoSelectDialog mPhotoDialog;
    private ChangeLeagueHeaderPresenter presenter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_league_header;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("编辑联盟头像");
        Bundle bundle=getIntent().getExtras();
        // Starts as the current avatar key, so confirming without picking a new image still
        // uploads whatever this holds.
        avatarUrl=bundle.getString("avatarUrl");
        id=bundle.getInt("id");
        mToolbar.setNavigationIcon(R.mipmap.back);
        ciHeader.setImageResource(R.mipmap.default_icon);

        llChange.setOnClickListener(clickListener);
        tvNext.setOnClickListener(clickListener);
        mPhotoDialog = new PhotoSelectDialog(mActivity);
        tvNext.setText("确定");
        presenter=new ChangeLeagueHeaderPresenter(this);
    }

    @Override
    protected void initData() {
        // Loads the current avatar by joining a fixed image host prefix to the stored key.
        BitmapUtils.LoadHeader(mContext,"http://images.example/"+avatarUrl,ciHeader);
    }

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_change:
                    mPhotoDialog.show(new PhotoSelectDialog.OnPhotoListener() {
                        @Override
                        public void takePhoto() {
                            camera();
                        }

                        @Override
                        public void choosePhotos() {
                            // Opens the gallery list for one image; its result comes back under
                            // request code 3.
                            ImageListActivity.startForResult(mActivity, new ImageConfig(false, 1, false), 3);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.tv_next:
                    // An empty string means there is nothing to upload, so only a toast is shown.
                    if (!avatarUrl.equals("")){
                        QiNiuUtils.uploadImage(avatarUrl, new QiNiuUtils.LoadImageListener() {
                            @Override
                            public void success(final String hash) {
                                presenter.changeLeagueHeader(id,hash);
                                // Set after the request is started; changeLeagueHeaderResult reads
                                // avatarUrl, so it reports this hash rather than the local path.
                                avatarUrl=hash;
                            }

                            @Override
                            public void failed() {
                                ToastUtils.showToastShort("修改头像失败");
                            }
                        });
                    }else {
                        ToastUtils.showToastShort("头像不能为空");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Target of the current camera shot, also reused as the crop output; it stays null until
     * camera() gets past the permission check.
     */
    private File tempPhotoFile;

    /**
     * Without camera permission it only asks for it under code 1, and onRequestPermissionsResult
     * calls this method again once permission is granted.
     */
    private void camera() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                // A millisecond timestamp name gives each shot a new file under the app's root
                // path.
                tempPhotoFile = new File(FileUtils.createRootPath(mActivity) + "/" + System.currentTimeMillis() + ".jpg");
                Log.e("image", tempPhotoFile.getAbsolutePath());
                FileUtils.createFile(tempPhotoFile);
                // The camera app cannot write to a plain file path, so the file is handed out as a
                // content URI through this provider authority.
                Uri uri = FileProvider.getUriForFile(mActivity, "com.sx.gymlink.gymlinkproject.provider", tempPhotoFile);
                List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Every activity that can handle the capture intent gets read and write access,
                // because the code does not know which camera app the user will choose.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // With EXTRA_OUTPUT the full image is written to tempPhotoFile instead of being
                // returned in the result intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, 5);
            } else {
                Toast.makeText(mActivity, "打开相机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as denied, so the camera is not opened.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastUtils.showToastShort("请打开相机权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (tempPhotoFile != null) {
                // Crops the shot to a 1:1 square no wider than the screen and writes it over the
                // same file; the crop result returns under code 2.
                ClipPhotoActivity.getClipOptions()
                        .aspectX(1).aspectY(1)
                        .maxWidth(ScreenUtils.getScreenWidth(mActivity))
                        .inputPath(tempPhotoFile.getAbsolutePath())
                        .outputPath(tempPhotoFile.getAbsolutePath()).startForResult(mActivity, 2);
            }
        } else if (requestCode == 5 && null != tempPhotoFile && tempPhotoFile.exists()) {
            tempPhotoFile.delete();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ClipOptions config = ClipOptions.createFromBundle(data);
            // The cropped file's path becomes the avatar to upload on confirm.
            avatarUrl=config.getOutputPath();
            BitmapUtils.LoadHeader(mContext, avatarUrl, ciHeader);
        }else if (requestCode == 3&&resultCode == RESULT_OK){
            // The gallery list returns the picked image path under this key.
            avatarUrl=data.getStringExtra("image.result.return");
            BitmapUtils.LoadHeader(mContext, avatarUrl, ciHeader);
        }
    }

    @Override
    public void changeLeagueHeaderResult(boolean isSuccess, String errorMsg, BaseBean data) {
        // Short-circuits on a failure, where data is null, so statusCode is read only after a
        // response arrives.
        if (isSuccess&&data.statusCode == 0) {
            ToastUtils.showToastShort("头像更新成功");
            ChangeLeagueMesEvent changeLeagueMesEvent=new ChangeLeagueMesEvent();
            // The event carries the id as a string, a "header" type and the new hash so the home
            // screen can update its copy of the league.
            changeLeagueMesEvent.setId(id+"");
            changeLeagueMesEvent.setType("header");
            changeLeagueMesEvent.setMes(avatarUrl);
            HomeFragment.ChangeLeagueMes(changeLeagueMesEvent);
            // The hash is returned in the launching intent so the caller can read the new avatar
            // key.
            Intent i=getIntent();
            i.putExtra("avatarUrl",avatarUrl);
            setResult(RESULT_OK,i);
            finish();
        }else {
            // Shows either the fixed connection failure text or the server's errorMessage for a
            // nonzero status.
            ToastUtils.showToastShort(errorMsg);
        }
    }
}
