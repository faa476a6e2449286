/*
 * Scales the zoom view up while the user drags down with the page scrolled to its top, and
 * animates it back to full size when the touch ends. mStartY holds the drag's start between move
 * events and is reset on release.
 */
package com.sx.gymlink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose header picture grows as the page is pulled down at its top, and springs back
 * on release.
 */
public class DropZoomScrollView extends ScrollView {
    private View mZoomView;
    /**
     * -1 means no pull is in progress; the first move at the top sets it.
     */
    private float mStartY = -1;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                        }
                        float pull = ev.getY() - mStartY;
                        if (pull > 0) {
                            // With a 300-pixel view, a 60-pixel pull gives scale 1.2, and pulls of
                            // 150 or more stop at 1.5; Math.max(1, ...) avoids dividing by a zero
                            // height.
                            float scale = 1 + Math.min(pull / Math.max(1, mZoomView.getHeight()), 0.5f);
                            mZoomView.setScaleX(scale);
                            mZoomView.setScaleY(scale);
                            // Consuming the move keeps the ScrollView from also handling it.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    // Returns to scale 1 over 200 ms, and the event still goes on to super.
                    mZoomView.animate().scaleX(1f).scaleY(1f).setDuration(200);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
