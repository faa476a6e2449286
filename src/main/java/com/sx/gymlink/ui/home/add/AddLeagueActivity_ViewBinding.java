/*
 * Binds AddLeagueActivity's four view fields from a root view and clears them again. The
 * constructor looks up each view by id through Utils, using the field name in the error text for a
 * missing or mistyped view, and unbind sets the same fields to null.
 */
package com.sx.gymlink.ui.home.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class AddLeagueActivity_ViewBinding implements Unbinder {
  private AddLeagueActivity target;

  public AddLeagueActivity_ViewBinding(AddLeagueActivity target, View source) {
    this.target = target;

    target.rvLeagues = Utils.findRequiredViewAsType(source, R.id.rv_leagues, "field 'rvLeagues'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.close, "field 'close'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vTitle = Utils.findRequiredView(source, R.id.v_title, "field 'vTitle'");
  }

  @Override
  public void unbind() {
    AddLeagueActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeagues = null;
    target.close = null;
    target.llTitle = null;
    target.vTitle = null;
  }
}
