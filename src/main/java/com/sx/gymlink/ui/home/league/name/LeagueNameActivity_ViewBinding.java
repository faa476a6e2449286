/*
 * Binds an EditText and two TextViews by id into the target activity, and unbind() nulls them and
 * drops the target.
 */
package com.sx.gymlink.ui.home.league.name;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueNameActivity_ViewBinding implements Unbinder {
  private LeagueNameActivity target;

  public LeagueNameActivity_ViewBinding(LeagueNameActivity target, View source) {
    this.target = target;

    // The camel-case id editText has to match the layout exactly, or this required lookup throws.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    LeagueNameActivity target = this.target;
    // The target is nulled on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvMes = null;
    target.tvBtn = null;
  }
}
