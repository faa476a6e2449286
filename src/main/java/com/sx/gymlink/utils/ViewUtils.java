/*
 * Small view helpers: one appends a row of repeated icons to a LinearLayout, the other toggles a
 * view's enabled state with matching opacity.
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewUtils {

    public static void addTime(Context context, LinearLayout llView, int time, int type) {
        // Adds time ImageViews, each showing drawable resource type with 4 dp left padding, so
        // time 3 gives three icons and zero or less adds none. Existing children are kept, so
        // repeated calls keep appending.
        for (int i = 0; i < time; i++) {
            ImageView timeImageView = new ImageView(context);
            timeImageView.setPadding(DimenUtils.dpToPx(4), 0, 0, 0);
            timeImageView.setImageResource(type);
            llView.addView(timeImageView);
        }

    }

    public static void setEnable(boolean isEnable, View view) {
        view.setEnabled(isEnable);
        if (isEnable) {
            view.setAlpha(1f);
        } else {
            // Disabled views are drawn at 60% opacity, and enabling restores full opacity.
            view.setAlpha(0.6f);
        }
    }
}
