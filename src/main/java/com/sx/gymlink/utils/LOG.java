/*
 * Thin wrappers over Android's Log, each writing at error level under its own tag: GymLink, Http
 * or Location.
 */
package com.sx.gymlink.utils;

import android.util.Log;

public class LOG {

    /**
     * 全局测试
     */
    public static void GymLink(String msg) {
        Log.e("GymLink", msg);
    }

    /**
     * 网络请求
     */
    public static void Http(String msg) {
        Log.e("Http", msg);
    }

    /**
     * 定位
     */
    public static void LOC(String msg) {
        Log.e("Location", msg);
    }
}
