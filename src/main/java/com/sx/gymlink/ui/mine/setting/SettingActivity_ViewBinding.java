/*
 * Looks up SettingActivity's cache-size label, its clean-cache and feedback rows and its logout
 * text by id in the given root view and assigns them to the activity's fields. unbind sets all
 * four fields back to null.
 */
package com.sx.gymlink.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType is used for every field, so a layout missing any of these ids
        // fails at binding time instead of leaving a null field for the click handlers to hit
        // later.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'mTvCacheSize'", TextView.class);
        target.mLayoutCleanCache = Utils.findRequiredViewAsType(source, R.id.rl_setting_clean_cache, "field 'mLayoutCleanCache'", RelativeLayout.class);
        target.mLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.rl_setting_feedback, "field 'mLayoutFeedback'", RelativeLayout.class);
        target.mTvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_setting_exit_app, "field 'mTvExitApp'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Target is cleared before the fields, so a repeated unbind throws IllegalStateException
        // rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCacheSize = null;
        target.mLayoutCleanCache = null;
        target.mLayoutFeedback = null;
        target.mTvExitApp = null;
    }
}
