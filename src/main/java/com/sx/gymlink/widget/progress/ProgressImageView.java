/*
 * Stacks a zoomable PhotoView that fills a black background with a 50dp RoundProgressBar centered
 * over it. Because the bar is added second, it draws above the image. setProgress forwards values
 * straight to the bar. The getters expose both children so callers can load the image and hide or
 * restyle the bar themselves.
 */
package com.sx.gymlink.widget.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.widget.RoundProgressBar;

public class ProgressImageView extends RelativeLayout {

    private PhotoView mImageView;
    private RoundProgressBar progressBar;
    private int mProgress;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mImageView = new PhotoView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setBackgroundColor(Color.BLACK);
        addView(mImageView);

        progressBar = new RoundProgressBar(context);
        // 50dp square, converted to pixels for the current screen density.
        LayoutParams param = new LayoutParams(DimenUtils.dpToPx(50), DimenUtils.dpToPx(50));
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(param);
        addView(progressBar);
    }


    /**
     * The value is stored and passed through unchanged, with no clamping here.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        progressBar.setProgress(mProgress);
    }

    public RoundProgressBar getProgressBar(){
        return progressBar;
    }

    public PhotoView getPhotoView(){
        return mImageView;
    }

}
