/*
 * Lets the user pick a league avatar with the camera or from the gallery, and passes its local
 * path to the next creation step. The change row opens PhotoSelectDialog. Taking a photo goes
 * through a camera permission check, a capture into a file named by the current time, then a
 * square crop that overwrites that file. Choosing a photo starts ImageListActivity for one image.
 * onActivityResult routes each request code and stores the resulting path in avatarUrl, and the
 * next button adds that path to the incoming extras and forwards them to LeagueMessageActivity.
 */
package com.sx.gymlink.ui.home.create.header;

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
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.mes.LeagueMessageActivity;
import com.sx.gymlink.ui.other.photo.ClipPhotoActivity;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.Clipimage.ClipOptions;
import com.sx.gymlink.widget.dialog.PhotoSelectDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.List;

public class LeagueHeaderActivity extends BaseAppCompatActivity {
    @BindView(R.id.ci_header)
    CircularImage ciHeader;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Extras received from the previous step; this same Bundle is extended and sent on as the
     * extras for LeagueMessageActivity.
     */
    Bundle bundle;
    /**
     * Capture target shared by camera() and onActivityResult; it is set only when a camera intent
     * is actually launched.
     */
    private File tempPhotoFile;
    private PhotoSelectDialog mPhotoDialog;
    String avatarUrl="";
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_league_header;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bundle=getIntent().getExtras();
        setTitle("选择联盟头像");
        mToolbar.setNavigationIcon(R.mipmap.back);
        ciHeader.setImageResource(R.mipmap.default_icon);
        llChange.setOnClickListener(clickListener);
        tvNext.setOnClickListener(clickListener);
        mPhotoDialog = new PhotoSelectDialog(mActivity);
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
                            // Request code 3 asks ImageListActivity for one image; the path comes
                            // back under the image.result.return extra in onActivityResult.
                            ImageListActivity.startForResult(mActivity, new ImageConfig(false, 1, false), 3);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    break;
                case R.id.tv_next:
                    // Forwards this screen's extras plus avatarUrl, which may still be empty, so
                    // id and name reach LeagueMessageActivity unchanged.
                    bundle.putString("avatarUrl",avatarUrl);
                    startAct(LeagueMessageActivity.class,bundle);
                    break;
            }

        }
    };

    @Override
    protected void initData() {

    }

    /**
     * Without the camera permission this only requests it under code 1, and
     * onRequestPermissionsResult calls back in once it is granted. With the permission,
     * EXTRA_OUTPUT makes the camera write straight to tempPhotoFile, so the photo is read from
     * that file rather than from the returned intent.
     */
    private void camera() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请相机权限
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles image capture; then the user gets a
            // toast and nothing starts.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                tempPhotoFile = new File(FileUtils.createRootPath(mActivity) + "/" + System.currentTimeMillis() + ".jpg");
                Log.e("image", tempPhotoFile.getAbsolutePath());
                FileUtils.createFile(tempPhotoFile);
                // Other apps cannot write to a plain file path, so the camera is handed a content
                // URI from this FileProvider authority.
                Uri photoUri = FileProvider.getUriForFile(mActivity,
                        "com.sx.gymlink.gymlinkproject.provider",
                        tempPhotoFile);
                // 授权相机应用读写照片文件
                List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mActivity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 5);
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
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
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

    /**
     * A finished capture under 5 goes on to cropping under code 2. A capture without RESULT_OK
     * deletes the prepared file. A crop under 2 or a gallery pick under 3 sets avatarUrl and shows
     * the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (tempPhotoFile != null) {
                ClipOptions.Builder builder = ClipPhotoActivity.getClipOptions();
                // The crop is fixed at 1:1 and at most the screen width, and outputPath equals
                // inputPath, so the cropped image replaces the captured one in place.
                builder.aspectX(1)
                        .aspectY(1)
                        .maxWidth(ScreenUtils.getScreenWidth(mActivity))
                        .inputPath(tempPhotoFile.getAbsolutePath())
                        .outputPath(tempPhotoFile.getAbsolutePath())
                        .startForResult(mActivity, 2);

            }
        } else if (requestCode == 5 && tempPhotoFile != null && tempPhotoFile.exists()) {
            // Reached by any capture result other than RESULT_OK, since the first branch takes
            // only RESULT_OK.
            tempPhotoFile.delete();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The crop returns its options in the result intent; the output path here is the same
            // file that was captured.
            ClipOptions clipOptions = ClipOptions.createFromBundle(data);
            avatarUrl=clipOptions.getOutputPath();
            BitmapUtils.LoadHeader(mContext,avatarUrl, ciHeader);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            avatarUrl=data.getStringExtra("image.result.return");
            BitmapUtils.LoadHeader(mContext,avatarUrl, ciHeader);
        }
    }
}
