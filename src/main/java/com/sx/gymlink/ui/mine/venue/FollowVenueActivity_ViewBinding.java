/*
 * Binds FollowVenueActivity's refresh layout and list fields to their views, and clears both
 * fields again on unbind.
 */
package com.sx.gymlink.ui.mine.venue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class FollowVenueActivity_ViewBinding implements Unbinder {
  private FollowVenueActivity target;

  public FollowVenueActivity_ViewBinding(FollowVenueActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing ID or a view of the wrong class fails here
    // with the field name in the message.
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.srl_follow_venue_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rv_venue_follow, "field 'mRvFollow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowVenueActivity target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRefresh = null;
    target.mRvFollow = null;
  }
}
