/*
 * Wires the thirteen view fields of CoachDetailActivity to views found by id in the given root
 * view, and unbind sets all of them back to null. Every lookup is required, so a layout missing
 * any of these ids makes the constructor throw before the activity can use its views.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CircularImage;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // vData and vComment are plain View fields, so they use the untyped lookup with no cast.
    target.vData = Utils.findRequiredView(source, R.id.v_data, "field 'vData'");
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.vComment = Utils.findRequiredView(source, R.id.v_comment, "field 'vComment'");
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.idFab = Utils.findRequiredViewAsType(source, R.id.id_fab, "field 'idFab'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'ivAvatarBg'", ImageView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircularImage.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, and code that reaches them afterwards sees
    // null references.
    target.viewpager = null;
    target.tvData = null;
    target.vData = null;
    target.rlData = null;
    target.tvComment = null;
    target.vComment = null;
    target.rlComment = null;
    target.mCollapsing = null;
    target.idFab = null;
    target.appbar = null;
    target.ivAvatarBg = null;
    target.headerIv = null;
    target.tvHobby = null;
  }
}
