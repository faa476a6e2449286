/*
 * Wraps the Hyphenate (EMClient) chat SDK for app start-up, login and logout. init hands the
 * context to DemoHelper. LoginHX logs in with a fixed nickname and, once the server confirms,
 * loads groups and conversations. Logout ends the session, and every callback here only writes to
 * the GymLink log.
 */
package com.sx.gymlink.utils;

import android.content.Context;

import chatuidemo.DemoHelper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class HXinUtil {
    public static void init(Context context) {
        DemoHelper.getInstance().init(context);
    }

    /**
     * 登录环信
     *
     * @param userid
     * @param password
     * @param emCallBack
     */
    private static void HXLogin(String userid, String password, EMCallBack emCallBack) {
        // The nickname is set before login, so every account that logs in through here carries the
        // same display name "GymLink".
        EMClient.getInstance().updateCurrentUserNick("GymLink");
        EMClient.getInstance().login(userid, password, emCallBack);
    }

    public static void LoginHX(String hxAccount, String hxPassword) {
        HXLogin(hxAccount, hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs only after a successful login, so the group and conversation lists loaded
                // are those of the account just signed in.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LOG.GymLink("登录环信成功");
            }

            @Override
            public void onError(int code, String error) {
                LOG.GymLink("登录环信失败err" + error);
            }

            @Override
            public void onProgress(int i, String s) {
                LOG.GymLink("登录环信progress" + s);
            }
        });
    }

    /**
     * 与环信服务器登出
     *
     * @param emCallBack
     */
    public static void HXLogout(EMCallBack emCallBack) {
        // When no client instance exists, the logout call is skipped and the callback is never
        // invoked.
        if (EMClient.getInstance() != null) {
            EMClient.getInstance().logout(true, emCallBack);
        }
    }

    /**
     * 登出程序
     */
    public static void Logout() {
        HXLogout(new EMCallBack() {
            @Override
            public void onSuccess() {
                LOG.GymLink("登出环信成功");
            }

            @Override
            public void onError(int i, String s) {
                LOG.GymLink("登出环信失败error" + s);

            }

            @Override
            public void onProgress(int i, String s) {
                LOG.GymLink("登出环信失败progress" + s);
            }
        });
    }
}
