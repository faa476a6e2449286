/*
 * Watches each layout pass of the window's decor view and compares the visible window height with
 * the last height it recorded. A drop of more than 200 px counts as the keyboard coming up and a
 * rise of more than 200 px as it going away. On each such change the listener, if one is set, gets
 * the size of the change, and isKeyboardShow returns the latest state.
 */
package com.sx.gymlink.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes away, from the height of the window's visible part.
 */
public class SoftKeyBoardListener {
    private final View mRootView;
    private int mVisibleHeight;
    private boolean mKeyboardShow;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the starting height and reports nothing.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                // Example: a visible height of 1800 that drops to 1000 calls keyBoardShow(800). A
                // change of 150 is ignored and leaves the stored height as it was.
                if (mVisibleHeight - visibleHeight > 200) {
                    mKeyboardShow = true;
                    if (mListener != null) {
                        mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                    }
                    // The baseline moves only after a reported change, so the next hide is
                    // measured against the reduced height.
                    mVisibleHeight = visibleHeight;
                } else if (visibleHeight - mVisibleHeight > 200) {
                    mKeyboardShow = false;
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                    }
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardShow() {
        return mKeyboardShow;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
