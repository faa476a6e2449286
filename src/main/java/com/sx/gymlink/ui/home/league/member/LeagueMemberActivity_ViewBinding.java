/*
 * Binds the member grid RecyclerView from the inflated layout into LeagueMemberActivity and clears
 * it on unbind.
 */
package com.sx.gymlink.ui.home.league.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueMemberActivity_ViewBinding implements Unbinder {
  private LeagueMemberActivity target;

  public LeagueMemberActivity_ViewBinding(LeagueMemberActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks rv_members or it is not a
    // RecyclerView.
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeagueMemberActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMembers = null;
  }
}
