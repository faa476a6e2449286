/*
 * Binds the three view fields of LeagueTrendActivity from the inflated layout by ID, failing if a
 * view is missing or of the wrong type, and clears them again on unbind.
 */
package com.sx.gymlink.ui.home.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueTrendActivity_ViewBinding implements Unbinder {
  private LeagueTrendActivity target;

  public LeagueTrendActivity_ViewBinding(LeagueTrendActivity target, View source) {
    this.target = target;

    target.btnTalk = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", RelativeLayout.class);
    target.frgTrend = Utils.findRequiredViewAsType(source, R.id.frg_trend, "field 'frgTrend'", LinearLayout.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
  }

  @Override
  public void unbind() {
    LeagueTrendActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTalk = null;
    target.frgTrend = null;
    target.tvTalk = null;
  }
}
