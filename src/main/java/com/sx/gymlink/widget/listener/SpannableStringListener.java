/*
 * A clickable span that opens the personal page of the user whose id it holds, and draws its text
 * without an underline.
 */
package com.sx.gymlink.widget.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.utils.DataStorageUtils;

/**
 * A name in a comment line: tapping it opens that user's page.
 */
public class SpannableStringListener extends ClickableSpan {
    private Context mContext;
    private String mUserId;

    public SpannableStringListener(Context context, String userId) {
        mContext = context;
        mUserId = userId;
    }

    @Override
    public void onClick(View widget) {
        // The last argument tells the page whether this id is the logged-in user's own, by
        // comparing the stored user's id with mUserId.
        PersonalPageActivity.startActivity(mContext, mUserId, DataStorageUtils.getUserInfo().userId.equals(mUserId));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the default link colour is not applied and only the underline is
        // set, to off.
        ds.setUnderlineText(false);
    }
}
