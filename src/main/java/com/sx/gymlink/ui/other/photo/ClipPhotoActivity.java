/*
 * Crops a picture described by the ClipOptions in the launching intent. initView copies the input
 * path, output path and max width onto the object ClipUtils.getInstance() returns, sets the crop
 * aspect on the view, and hands the view to that object. The confirm tap asks the same object to
 * clip. Cancel just finishes, which leaves the caller with the default RESULT_CANCELED.
 */
package com.sx.gymlink.ui.other.photo;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.Clipimage.ClipImageView;
import com.sx.gymlink.widget.Clipimage.ClipOptions;
import com.sx.gymlink.widget.Clipimage.ClipUtils;

import butterknife.BindView;

/**
 * Crops the picture the ClipOptions name; "确定" writes the crop to the output path and returns
 * RESULT_OK with the options, cancel returns nothing.
 */
public class ClipPhotoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_crop_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_crop_sure)
    TextView mTvSure;
    @BindView(R.id.clip_image_view)
    ClipImageView mClipImageView;

    /**
     * Callers start from this builder to describe the crop they want.
     */
    public static ClipOptions.Builder getClipOptions() {
        return new ClipOptions.Builder();
    }

    @Override
    protected int getContentViewLayoutID() {
        mColor = Color.BLACK;
        return R.layout.activity_clip_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ClipOptions options = ClipOptions.createFromBundle(getIntent());
        // The input, output and width settings live on this shared ClipUtils object and not on the
        // activity, so they must be assigned before setImageAndClipParams is called.
        ClipUtils clipUtils = ClipUtils.getInstance();
        clipUtils.mInput = options.getInputPath();
        clipUtils.mOutput = options.getOutputPath();
        clipUtils.mMaxWidth = options.getMaxWidth();
        // The aspect ratio and all three ClipUtils fields are set before setImageAndClipParams
        // receives the view.
        mClipImageView.setAspect(options.getAspectX(), options.getAspectY());
        clipUtils.setImageAndClipParams(mClipImageView);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance() is called again here and is relied on to return the object
                // configured in initView, and each tap creates a new ProgressDialog.
                ClipUtils.getInstance().clipImage(ClipPhotoActivity.this, new ProgressDialog(ClipPhotoActivity.this), mClipImageView);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
