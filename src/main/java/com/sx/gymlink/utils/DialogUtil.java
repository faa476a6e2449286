/*
 * Shows a non-cancelable loading dialog built from view_dialog over an activity. The back key is
 * consumed while the dialog is up; when back is allowed, it finishes the host activity instead of
 * closing the dialog. showDialog and stopDialog act only when the context is an Activity that is
 * not finishing, so with other contexts they do nothing.
 */
package com.sx.gymlink.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;

/**
 * 弹出加载dialog工具类
 */
public class DialogUtil {
    Dialog mDialog;
    Context mContext;
    LayoutInflater mLayoutInflater;
    boolean mCanBack = true;

    public DialogUtil(Context context, LayoutInflater inflater) {
        // This form disallows back, so back presses are consumed with no effect.
        this(context, inflater, false);
    }

    public DialogUtil(Context context, LayoutInflater inflater, boolean bBack) {
        mContext = context;
        mLayoutInflater = inflater;
        mCanBack = bBack;
        View layout = mLayoutInflater.inflate(R.layout.view_dialog, null);
        mDialog = new Dialog(mContext, R.style.myDialog);
        mDialog.setContentView(layout);
        // Cancel and outside touches are both off, so only stopDialog dismisses the dialog
        // directly.
        mDialog.setCancelable(false);
        // myKeylistener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        mDialog.setOnKeyListener(myKeylistener);
        mDialog.setCanceledOnTouchOutside(false);
    }

    //拦截返回键dialog，并且返回
    DialogInterface.OnKeyListener myKeylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean bRet = false;
            // A repeat count of 0 limits handling to the first event of a press. The search key is
            // consumed as well.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (mCanBack) {
                    if (mContext instanceof BaseAppCompatActivity)
                        ((BaseAppCompatActivity) mContext).finish();
                    else if (mContext instanceof FragmentActivity)
                        ((FragmentActivity) mContext).finish();
                }
                bRet = true;
            } else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                bRet = true;
            }
            return bRet;
        }
    };

    public void showDialog() {
        if (mContext instanceof Activity) {
            Activity a = (Activity) mContext;
            // The isShowing check makes repeat calls do nothing while the dialog is shown, and the
            // finishing check skips activities that are closing.
            if (a != null && !a.isFinishing() && mDialog != null && !mDialog.isShowing())
                mDialog.show();
        }
    }

    public void stopDialog() {
        if (mContext instanceof Activity) {
            Activity a = (Activity) mContext;
            if (a != null && !a.isFinishing() && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
