/*
 * Fills the fragment's two view fields from the inflated layout by id, and findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.sx.gymlink.ui.home.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueTrendFragment_ViewBinding implements Unbinder {
  private LeagueTrendFragment target;

  public LeagueTrendFragment_ViewBinding(LeagueTrendFragment target, View source) {
    this.target = target;

    target.mRvNewest = Utils.findRequiredViewAsType(source, R.id.rv_find_list, "field 'mRvNewest'", RecyclerView.class);
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.view_find_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeagueTrendFragment target = this.target;
    // Because target is set to null after the first unbind, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNewest = null;
    target.mViewRefresh = null;
  }
}
