/*
 * Persists app flags, the login token and the logged-in user through one shared
 * SharedPreferencesUtils instance, storing the user as a Gson JSON string. Each getter supplies
 * its own default when nothing is stored: first use true, logged in false, token empty.
 */
package com.sx.gymlink.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sx.gymlink.ui.other.login.LoginBean;

public class DataStorageUtils {
    private static SharedPreferencesUtils sp = new SharedPreferencesUtils();

    /**
     * 保存用户程序初始化状态
     */
    public static void saveFirstEnterApp(boolean isFirst) {
        sp.saveBoolean("is_first_use_app", isFirst);
    }

    /**
     * 判断用户是否第一次进入程序
     */
    public static boolean isFirstEnterApp() {
        return sp.getBoolean("is_first_use_app", true);
    }


    /**
     * 保存用户是否登录状态
     *
     * @param isLogin
     */
    public static void saveUserLoginStatus(boolean isLogin) {
        sp.saveBoolean("is_user_login", isLogin);
    }

    /**
     * 判断用户是否登录状态
     *
     * @return
     */
    public static boolean isUserLogin() {
        return sp.getBoolean("is_user_login", false);
    }

    public static String getToken() {
        return sp.getString("app_token", "");
    }

    public static void setToken(String token) {
        // Null or empty tokens are ignored, so this method cannot clear a saved token.
        if (!TextUtils.isEmpty(token)) {
            sp.saveString("app_token", token);
        }
    }

    public static void setUserInfo(LoginBean.DataBean dataBean) {
        // A null bean leaves the previously saved user JSON in place.
        if (dataBean != null) {
            Gson gson = new Gson();
            sp.saveString("app_user_info", gson.toJson(dataBean));
        }
    }

    /**
     * Returns null when no user has been stored; otherwise it rebuilds the bean from the saved
     * JSON.
     */
    public static LoginBean.DataBean getUserInfo() {
        String jsonUser = sp.getString("app_user_info", "");
        if (TextUtils.isEmpty(jsonUser)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonUser, LoginBean.DataBean.class);
        }
    }

}
