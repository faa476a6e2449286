/*
 * Shows short messages in one reused Toast whose custom TextView is created lazily from the first
 * context passed in; long messages use a plain system Toast instead.
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.sx.gymlink.gymlinkproject.R;

public class ToastUtils {
    public static Toast mToast;
    public static TextView view;

    public static void showToastShort(CharSequence msg) {

        // A null msg throws NullPointerException at toString.
        MyToast(BaseAppUtil.getAppContext(), msg.toString());

    }

    public static void showToastLong(CharSequence msg) {

        Toast.makeText(BaseAppUtil.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void MyToast(Context context, String msg) {

        // Both the Toast and its TextView live in static fields, so later calls only change the
        // text and show the same Toast again.
        if (mToast == null) {
            mToast = new Toast(context);
        }
        if (view == null) {
            view = new TextView(context);
            view.setBackgroundResource(R.drawable.toast_bg);
            view.setPadding(20, 5, 20, 5);
            // The value from dpToPx is applied as raw pixels through COMPLEX_UNIT_PX.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(8));
            view.setTextColor(Color.parseColor("#ffffff"));
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        view.setText(msg);
        mToast.setDuration(Toast.LENGTH_SHORT);

        mToast.setView(view);
        mToast.show();
    }

}
