/*
 * Binds the two views of LikeDetailActivity by id from the given root view and clears them on
 * unbind. findRequiredViewAsType fails when a view is missing or has another type. unbind works
 * once; a second call throws, because target has already been set to null.
 */
package com.sx.gymlink.ui.find.like;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LikeDetailActivity_ViewBinding implements Unbinder {
    private LikeDetailActivity target;

    public LikeDetailActivity_ViewBinding(LikeDetailActivity target, View source) {
        this.target = target;

        target.mRvLikeDetail = Utils.findRequiredViewAsType(source, R.id.rv_like_detail, "field 'mRvLikeDetail'", RecyclerView.class);
        target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.view_like_detail_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LikeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLikeDetail = null;
        target.mViewRefresh = null;
    }
}
