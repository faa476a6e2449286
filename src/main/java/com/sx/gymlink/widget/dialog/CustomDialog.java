/*
 * Wraps an Android Dialog tied to an Activity, so that no dialog is made, shown or dismissed while
 * that activity is finishing. The first setter makes the dialog lazily with the default
 * R.style.Theme_CustomDialog, unless create(style) ran earlier. Setters return this so callers can
 * chain them, and show and dismiss do nothing when no dialog exists.
 */
package com.sx.gymlink.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sx.gymlink.gymlinkproject.R;

public class CustomDialog {
    private Activity mActivity;
    private Dialog mDialog;

    public CustomDialog(Context context) {
        // The cast throws ClassCastException for any Context that is not an Activity; the activity
        // is kept for the isFinishing checks.
        mActivity = (Activity) context;
    }

    private CustomDialog create() {
        create(R.style.Theme_CustomDialog);
        return this;
    }

    public CustomDialog create(int style) {
        // Only the first successful call takes effect, so a style passed after a setter has
        // already made the dialog is ignored.
        if (mDialog == null) {
            if (!mActivity.isFinishing()) {
                mDialog = new Dialog(mActivity, style);
            }
        }
        return this;
    }

    /**
     * @param view         content view
     * @param width        width
     * @param height       height
     * @param gravityLFlag gravityLFlag 有：
     *                     Gravity.TOP Gravity.CENTER Gravity.BOTTOM
     * @return this
     */
    public CustomDialog setContentView(View view, int width, int height, int gravityLFlag) {
        if (mDialog == null) create();
        // No dialog is made while the activity is finishing; there is nothing to set up then.
        if (mDialog == null) return this;

        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Callers pass MATCH_PARENT, WRAP_CONTENT or a size in pixels.
        lp.width = width;
        lp.height = height;
        dialogWindow.setGravity(gravityLFlag);
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 设置外部是否可以取消
     */
    public CustomDialog setCanceledOnTouchOutside(boolean flag) {
        if (mDialog == null) create();
        if (mDialog == null) return this;
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * flag可不可以取消
     */
    public CustomDialog setCancelable(boolean flag) {
        if (mDialog == null) create();
        if (mDialog == null) return this;
        mDialog.setCancelable(flag);
        return this;
    }


    public void show() {
        if (mDialog != null) {
            // Skipped while the activity is finishing; the isShowing check keeps an open dialog
            // from being shown again.
            if (!mActivity.isFinishing()) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            // Same finishing check as show, so a dialog still open when its activity starts
            // finishing is left to the activity's teardown.
            if (!mActivity.isFinishing()) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }


}
