/*
 * Hosts the two feed pages, newest and followed, in a swipeable pager tied to a top bar whose
 * avatar opens the user's own page. The top bar's camera button shows a dialog to take a photo or
 * choose images from the gallery. Taking a photo first checks the camera permission; if it is
 * missing, the request (code 1) returns to onRequestPermissionsResult, which calls camera again.
 * camera then creates an empty file, hands it to the camera app through a FileProvider URI and
 * starts it with code 5. tempPhotoFile carries that file to onActivityResult, which sends it to
 * the publish screen on success or deletes it otherwise.
 */
package com.sx.gymlink.ui.find;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.find.published.PublishedStatusActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CustomFindTopBar;
import com.sx.gymlink.widget.CustomViewPager;
import com.sx.gymlink.widget.CustomViewPagerAdapter;
import com.sx.gymlink.widget.dialog.PhotoSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseLazyFragment {
    @BindView(R.id.vp_find)
    CustomViewPager mVpFind;
    @BindView(R.id.view_top_bar)
    CustomFindTopBar mViewTopBar;

    private CustomViewPagerAdapter mAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private PhotoSelectDialog mPhotoDialog;

    /**
     * Set by camera just before the capture starts and read back in onActivityResult.
     */
    private File tempPhotoFile;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarCompat.compatTransFragment(this, false);
        mFragmentList.add(new NewestFragment());
        mFragmentList.add(new FocusFragment());
        mAdapter = new CustomViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mVpFind.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither is destroyed while swiping.
        mVpFind.setOffscreenPageLimit(2);
        mVpFind.setSlideEnable(true);
        mVpFind.setCurrentItem(0);
        // Linking the top bar to the pager after its adapter and start page are set.
        mViewTopBar.setViewPager(mVpFind);

        // Final because the click listener below captures it. A null user skips loading the avatar
        // and opening the personal page.
        final LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
        // Final because the click listener below captures it; a null user skips loading the avatar
        // and opening the personal page.
        if (userInfo != null) {
            BitmapUtils.LoadHeader(mActivity, "http://img.example/" + userInfo.avatarUrl, mViewTopBar.getIvAvatar());
        }

        // Created once and reused; each show call passes a fresh listener.
        mPhotoDialog = new PhotoSelectDialog(mActivity);
        mViewTopBar.getIvAvatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null)
                    PersonalPageActivity.startActivity(mActivity, userInfo.userId, true);
            }
        });
        mViewTopBar.getIvTakePhoto().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoDialog.show(new PhotoSelectDialog.OnPhotoListener() {
                    @Override
                    public void takePhoto() {
                        camera();
                    }

                    @Override
                    public void choosePhotos() {
                        ImageListActivity.startActivity(FindFragment.this, new ImageConfig(true, 6, false));
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置相机拍照后照片保存路径
     */
    private void camera() {
        // 检查相机权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment sends the result to its own
            // onRequestPermissionsResult, where code 1 is matched.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Null when no installed app can take a picture, which leads to the failure toast.
            ComponentName cameraComponentName = cameraIntent.resolveActivity(getActivity().getPackageManager());
            if (cameraComponentName != null) {
                // 创建临时的文件用于图片存储
                tempPhotoFile = new File(FileUtils.createRootPath(getActivity()) + "/" + System.currentTimeMillis() + ".jpg");
                Log.e("image", tempPhotoFile.getAbsolutePath());
                FileUtils.createFile(tempPhotoFile);
                // FileProvider turns the file into a content URI; the authority must match the
                // provider declared for the app.
                Uri uri = FileProvider.getUriForFile(mActivity, "com.sx.gymlink.gymlinkproject.provider", tempPhotoFile);
                // Grants read and write on the URI to every activity that can handle the intent,
                // so whichever camera app runs can write the file.
                List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // EXTRA_OUTPUT makes the camera write the full image into the file, so
                // onActivityResult reads the file rather than the returned intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, 5);
            } else {
                Toast.makeText(getActivity(), "打开相机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the first entry.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastUtils.showToastShort("请打开相机权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture becomes a one-item image list with the file's path, name and
        // modified time.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (tempPhotoFile != null) {
                List<ImageBean> list = new ArrayList<>();
                list.add(new ImageBean(tempPhotoFile.getAbsolutePath(),tempPhotoFile.getName(), tempPhotoFile.lastModified()));
                PublishedStatusActivity.startActivity(mActivity,list);
            }
        } else if (requestCode == 5 && tempPhotoFile != null && tempPhotoFile.exists()) {
            tempPhotoFile.delete();
        }
    }
}
