/*
 * Shows the signed-in user's stored profile and lets the user change avatar, sex and city here,
 * while nickname editing is handed to ModifyNameActivity. Row clicks open a photo dialog, a
 * two-item sex picker or a city picker. Sex and city choices go straight to PersonalInfoPresenter.
 * A new avatar comes from the camera or the gallery; a camera shot is first clipped square. The
 * image is then uploaded, and only the returned URL is sent to the presenter. The presenter
 * answers through the three *Result callbacks, each of which patches a single row, while a
 * PersonalInfoEvent on EventBus makes the whole screen re-read stored user data.
 */
package com.sx.gymlink.ui.mine.info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.listener.OnCitySelectListener;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.PersonalInfoEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.mine.MineFragment;
import com.sx.gymlink.ui.mine.info.edit.ModifyNameActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.other.photo.ClipPhotoActivity;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.QiNiuUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.Clipimage.ClipOptions;
import com.sx.gymlink.widget.CustomCityPickerView;
import com.sx.gymlink.widget.dialog.PhotoSelectDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息
*/
public class PersonalInfoActivity extends BaseAppCompatActivity implements PersonalInfoContract.View{

    @BindView(R.id.iv_personal_info_avatar)
    CircularImage mIvAvatar;
    @BindView(R.id.rl_personal_info_avatar)
    RelativeLayout mLayoutAvatar;
    @BindView(R.id.tv_personal_info_name)
    TextView mTvName;
    @BindView(R.id.rl_personal_info_name)
    RelativeLayout mLayoutName;
    @BindView(R.id.tv_personal_info_sex)
    TextView mTvSex;
    @BindView(R.id.rl_personal_info_sex)
    RelativeLayout mLayoutSex;
    @BindView(R.id.tv_personal_info_city)
    TextView mTvCity;
    @BindView(R.id.rl_personal_info_city)
    RelativeLayout mLayoutCity;
    @BindView(R.id.tv_personal_info_phone)
    TextView mTvPhone;

    private PhotoSelectDialog mPhotoDialog;
    /**
     * Target file for the camera app's output; set in camera() and read back when request 5
     * returns, where it serves as both input and output of the clip step.
     */
    private File tempPhotoFile;
    private PersonalInfoPresenter mPresenter;
    private OptionsPickerView<String> mSexPicker;
    private CustomCityPickerView mCityPicker;
    /**
     * Sex choices; the picker reports an index into this list, so index 0 sends 男 and index 1
     * sends 女.
     */
    private ArrayList<String> mListSex = new ArrayList<>();
    /**
     * Local path of the image most recently handed to upload; updateAvatarResult shows this local
     * file on success instead of loading the uploaded copy.
     */
    private String path;
    /**
     * Last profile read from DataStorageUtils by updateInfo; when it is null, no row is filled.
     */
    LoginBean.DataBean infoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("个人信息");
        mToolbar.setNavigationIcon(R.mipmap.back);
        updateInfo();
        // Registered here and unregistered in onDestroy; that pairing keeps the bus from
        // delivering PersonalInfoEvent to a destroyed activity.
        EventBus.getDefault().register(this);
        // Must exist before any picker or upload callback fires, since all of them call into it.
        mPresenter = new PersonalInfoPresenter(this);
        mLayoutAvatar.setOnClickListener(listener);
        mLayoutName.setOnClickListener(listener);
        mLayoutCity.setOnClickListener(listener);
        mLayoutSex.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        mPhotoDialog = new PhotoSelectDialog(mActivity);
        mCityPicker = new CustomCityPickerView(mActivity);
        mCityPicker.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(String city) {

            }

            // Only this three-part callback updates the server; area is dropped, and the
            // single-argument variant above does nothing.
            @Override
            public void onCitySelect(String prov, String city, String area) {
                mPresenter.updateLocation(prov,city);
            }
        });
        mSexPicker = new OptionsPickerView<>(mActivity);
        mListSex.add("男");
        mListSex.add("女");
        mSexPicker.setPicker(mListSex);
        mSexPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the index of the chosen row, e.g. 1 sends 女.
                mPresenter.updateSex(mListSex.get(options1));
            }
        });
    }

    /**
     * Copies stored user data into every row; it is run at start and again on each
     * PersonalInfoEvent.
     */
    private void updateInfo() {
        infoBean = DataStorageUtils.getUserInfo();
        if (infoBean != null) {
            BitmapUtils.LoadHeader(mActivity,"http://images.example/"+infoBean.avatarUrl,mIvAvatar);
            mTvName.setText(infoBean.nickname);
            // An empty gender leaves whatever the sex row already shows instead of blanking it.
            if (!TextUtils.isEmpty(infoBean.gender)) {
                mTvSex.setText(infoBean.gender);
            }
            // Both parts empty gives "-"; otherwise the parts are joined with a dash, e.g.
            // Guangdong and Shenzhen give Guangdong-Shenzhen, and an empty province with Shenzhen
            // gives -Shenzhen.
            mTvCity.setText((TextUtils.isEmpty(infoBean.province) && TextUtils.isEmpty(infoBean.city)) ?
                    "-" : infoBean.province + "-" + infoBean.city);
            mTvPhone.setText(infoBean.phone);
        }
    }

    /**
     * One listener serves all four clickable rows and branches on the clicked view's id; any other
     * id is ignored.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_personal_info_avatar:
                    /** 上传头像 */
                    mPhotoDialog.show(new PhotoSelectDialog.OnPhotoListener() {
                        @Override
                        public void takePhoto() {
                            camera();
                        }

                        @Override
                        public void choosePhotos() {
                            // A gallery pick returns with request code 3 and is uploaded as it is,
                            // without the clip step used for camera shots.
                            ImageListActivity.startForResult(mActivity, new ImageConfig(false, 1, false), 3);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    break;
                case R.id.rl_personal_info_name:
                    /** 修改昵称 */
                    ModifyNameActivity.startActivity(mContext,mTvName.getText().toString());
                    break;
                case R.id.rl_personal_info_sex:
                    /** 修改性别 */
                    mSexPicker.show();
                    break;
                case R.id.rl_personal_info_city:
                    /** 修改地址 */
                    mCityPicker.show();
                    break;
            }
        }
    };

    /**
     * 拍照
     */
    private void camera() {
        // Without CAMERA granted, this asks for it with request code 1 and stops;
        // onRequestPermissionsResult calls this method again once the permission is granted, so
        // capture only starts with the permission in hand.
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no app handles image capture, so a toast is shown instead.
            if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                // The current time in milliseconds names the file, so each capture gets a fresh
                // file such as <millis>.jpg in the app's root directory.
                tempPhotoFile = new File(FileUtils.createRootPath(mActivity) + '/' + System.currentTimeMillis() + ".jpg");
                Log.e("image", tempPhotoFile.getAbsolutePath());
                FileUtils.createFile(tempPhotoFile);
                // The camera app writes through a content URI from this FileProvider authority
                // instead of a raw file path.
                Uri uri = FileProvider.getUriForFile(mActivity, "com.sx.gymlink.gymlinkproject.provider", tempPhotoFile);
                // Each activity able to handle the capture intent gets read and write access to
                // the URI, because whichever camera app runs could not write the photo into it
                // otherwise.
                List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 5 is matched in onActivityResult.
                startActivityForResult(cameraIntent, 5);
            } else {
                Toast.makeText(mActivity, "打开相机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from camera() is handled; an empty result array counts as a denial.
        switch (requestCode) {
            case 1:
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
        // Request codes are 5 for camera capture, 2 for the clip result and 3 for a gallery pick.
        // A successful capture goes to the clipper with a 1:1 aspect and a width capped at the
        // screen width; input and output share one path, so the clipped image overwrites the
        // capture in place. Any other result for 5 falls to the next branch.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (tempPhotoFile != null) {
                ClipPhotoActivity.getClipOptions()
                        .aspectX(1)
                        .aspectY(1)
                        .maxWidth(ScreenUtils.getScreenWidth(mActivity))
                        .inputPath(tempPhotoFile.getAbsolutePath())
                        .outputPath(tempPhotoFile.getAbsolutePath())
                        .startForResult(mActivity, 2);
            }
        } else if (requestCode == 5 && tempPhotoFile != null && tempPhotoFile.exists()) {
            // The capture was cancelled or failed: the empty file made for it goes.
            tempPhotoFile.delete();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The clipper reports where it wrote. That path is kept in the field for
            // updateAvatarResult and is uploaded, and only the uploaded URL reaches the presenter.
            path = ClipOptions.createFromBundle(data).getOutputPath();
            QiNiuUtils.uploadImage(path, new QiNiuUtils.LoadImageListener() {
                @Override
                public void success(String url) {
                    mPresenter.updateAvatar(url);
                }

                @Override
                public void failed() {
                    ToastUtils.showToastShort("头像上传失败");
                }
            });
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The gallery screen returns the picked file path under this key.
            path = data.getStringExtra("image.result.return");
            QiNiuUtils.uploadImage(path, new QiNiuUtils.LoadImageListener() {
                @Override
                public void success(String url) {
                    mPresenter.updateAvatar(url);
                }

                @Override
                public void failed() {
                    ToastUtils.showToastShort("头像上传失败");
                }
            });
        }
    }

    /** 更新头像接口回调 */
    @Override
    public void updateAvatarResult(boolean isSuccess, String message, PersonalInfoBean bean) {
        // On success the avatar is reloaded from the local path, not from the server, and the
        // presenter has already stored the new profile.
        if (isSuccess) {
            MineFragment.startUpdateInfo();
            ToastUtils.showToastShort("头像上传成功");
            BitmapUtils.LoadHeader(mContext,path,mIvAvatar);
        } else {
            ToastUtils.showToastShort("头像上传失败");
        }
    }

    /** 更新性别接口回调 */
    @Override
    public void updateSexResult(boolean isSuccess, String message, PersonalInfoBean bean) {
        if (isSuccess) {
            // The returned profile's gender is shown, not the picked text; a success reply with no
            // data leaves the row unchanged.
            if (bean !=null && bean.data!=null) {
                MineFragment.startUpdateInfo();
                mTvSex.setText(bean.data.gender);
            }
        } else {
            ToastUtils.showToastShort("更改失败");
        }
    }

    /** 更新地址接口回调 */
    @Override
    public void updateLocationResult(boolean isSuccess, String message, PersonalInfoBean bean) {
        if (isSuccess) {
            MineFragment.startUpdateInfo();
            // Uses the same province-city format as updateInfo, e.g. Guangdong-Shenzhen.
            mTvCity.setText(bean.data.province+"-"+bean.data.city);
        } else {
            ToastUtils.showToastShort("更改失败");
        }
    }

    @Subscribe
    public void OnUpdateInfoListener(PersonalInfoEvent event) {
        updateInfo();
    }

    /**
     * Posts to the default bus, so a caller needs no reference to this activity; nothing refreshes
     * unless an instance is registered.
     */
    public static void startUpdateInfo() {
        EventBus.getDefault().post(new PersonalInfoEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
