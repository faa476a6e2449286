/*
 * Binds a CircularImage, a LinearLayout and a TextView into the target activity, and unbind()
 * later clears those three fields and the stored target.
 */
package com.sx.gymlink.ui.home.league.header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sx.gymlink.widget.CircularImage;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueHeaderActvity_ViewBinding implements Unbinder {
  private LeagueHeaderActvity target;

  public LeagueHeaderActvity_ViewBinding(LeagueHeaderActvity target, View source) {
    this.target = target;

    // The ci_header view must be a CircularImage or a subclass of it, otherwise this required
    // lookup throws.
    target.ciHeader = Utils.findRequiredViewAsType(source, R.id.ci_header, "field 'ciHeader'", CircularImage.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    LeagueHeaderActvity target = this.target;
    // Clearing the target first makes any repeat unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciHeader = null;
    target.llChange = null;
    target.tvNext = null;
  }
}
