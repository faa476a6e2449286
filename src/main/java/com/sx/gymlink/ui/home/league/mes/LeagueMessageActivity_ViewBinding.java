/*
 * Binds an EditText and three TextViews into the target activity, and unbind() releases them and
 * the target.
 */
package com.sx.gymlink.ui.home.league.mes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueMessageActivity_ViewBinding implements Unbinder {
  private LeagueMessageActivity target;

  public LeagueMessageActivity_ViewBinding(LeagueMessageActivity target, View source) {
    this.target = target;

    // Lookup order only decides which missing view is reported first, because all four are
    // required.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    LeagueMessageActivity target = this.target;
    // unbind() may run only once, since the target is already null on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvNum = null;
    target.tvMes = null;
    target.tvBtn = null;
  }
}
