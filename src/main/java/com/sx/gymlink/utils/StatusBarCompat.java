package com.sx.gymlink.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Status bar colour and translucency.
 */
public class StatusBarCompat {
    /**
     * Dark status bar text on MIUI; false off MIUI.
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        return hasBuildProperty("ro.miui.ui.version.name") && setLightMode(activity, dark);
    }

    /**
     * Dark status bar text on Flyme; false off Flyme.
     */
    public static boolean FlymeSetStatusBarLightMode(Activity activity, boolean dark) {
        return Build.DISPLAY != null && Build.DISPLAY.contains("Flyme") && setLightMode(activity, dark);
    }

    /**
     * A light status bar of the given colour with dark text (API 23 and above).
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        setStatusBarColor(activity, color);
        setLightMode(activity, true);
    }

    private static boolean hasBuildProperty(String key) {
        try {
            return AndroidRomUtil.BuildProperties.newInstance().getProperty(key, null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean setLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Content drawn under a transparent status bar.
     */
    public static void compatTransStatusBar(Activity activity) {
        compatTransStatusBar(activity, Color.TRANSPARENT);
    }

    /**
     * Content drawn under a status bar of the given colour.
     */
    public static void compatTransStatusBar(Activity activity, int color) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, color);
    }

    /**
     * A fragment's content under a transparent status bar, or, with false, below it.
     */
    public static void compatTransFragment(Fragment fragment, boolean trans) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (trans) {
            compatTransStatusBar(fragment.getActivity());
        } else {
            fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
