/*
 * Binds and releases the activity's grid and refresh views. The constructor looks up each id in
 * the source view and assigns the field, failing with the given field name if a view is missing or
 * of another type; unbind nulls both fields.
 */
package com.sx.gymlink.ui.find.fans;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class FansDetailActivity_ViewBinding implements Unbinder {
  private FansDetailActivity target;

  public FansDetailActivity_ViewBinding(FansDetailActivity target, View source) {
    this.target = target;

    target.mRvLikeDetail = Utils.findRequiredViewAsType(source, R.id.rv_like_detail, "field 'mRvLikeDetail'", RecyclerView.class);
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.view_like_detail_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FansDetailActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLikeDetail = null;
    target.mViewRefresh = null;
  }
}
