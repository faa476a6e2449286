/*
 * Connects the three view fields of CoachDataFragment to views in its layout and later releases
 * them; this constructor must have run before the fragment touches llMessage, llCard or tvSkill.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.AutoNextLineLinearlayout;

public class CoachDataFragment_ViewBinding implements Unbinder {
  private CoachDataFragment target;

  @UiThread
  public CoachDataFragment_ViewBinding(CoachDataFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", AutoNextLineLinearlayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", AutoNextLineLinearlayout.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDataFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMessage = null;
    target.llCard = null;
    target.tvSkill = null;
  }
}
