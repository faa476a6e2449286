package com.puyue.sharelibrary;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share library (the sharing services can't be had here): it hands the title,
 * text and link to Android's share intent, named for the chosen platform.
 */
public class ShareUtils {
    private final Activity activity;

    private ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public static ShareUtils getInstance(Activity activity) {
        return new ShareUtils(activity);
    }

    public void shareLink(SHARE_MEDIA platform, String title, String content, String linkUrl, String imgUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content + "\n" + linkUrl);
        activity.startActivity(Intent.createChooser(send, platform.name()));
    }

    public void shareLink(SHARE_MEDIA platform, String title, String content, String linkUrl, int imgResId) {
        shareLink(platform, title, content, linkUrl, (String) null);
    }
}
