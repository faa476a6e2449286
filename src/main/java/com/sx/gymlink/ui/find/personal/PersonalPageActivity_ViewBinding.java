/*
 * Connects the views of the personal page layout to the matching fields of a PersonalPageActivity
 * through ButterKnife's Unbinder contract. The constructor looks up each view in the given source
 * view and assigns it to the activity, and unbind later clears the same fields. The two lists must
 * be kept in step when a view is added or removed.
 */
package com.sx.gymlink.ui.find.personal;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private PersonalPageActivity target;

  /**
   * Each lookup throws an exception naming the quoted field when the id is missing from source or
   * the view has another type, so the layout must contain all thirteen ids with these types.
   */
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_page_bg, "field 'mIvAvatarBg'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_homepage_city, "field 'mTvCity'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_homepage_user_name, "field 'mTvNickName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_homepage_sex, "field 'mIvSex'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_homepage_follow, "field 'mTvFollow'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_homepage_fans, "field 'mTvFans'", TextView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_homepage_focus, "field 'mTvFocus'", TextView.class);
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_homepage_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mLayoutFocus = Utils.findRequiredViewAsType(source, R.id.ll_homepage_focus, "field 'mLayoutFocus'", LinearLayout.class);
    target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.ll_homepage_my_follow, "field 'mLayoutFollow'", LinearLayout.class);
    target.mLayoutFans = Utils.findRequiredViewAsType(source, R.id.ll_homepage_my_fans, "field 'mLayoutFans'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // fails at the check instead of touching the activity again.
    PersonalPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsing = null;
    target.toolbar = null;
    target.mIvAvatarBg = null;
    target.mTvCity = null;
    target.mTvNickName = null;
    target.mIvSex = null;
    target.mTvFollow = null;
    target.mTvFans = null;
    target.mTvFocus = null;
    target.mRvPhotos = null;
    target.mLayoutFocus = null;
    target.mLayoutFollow = null;
    target.mLayoutFans = null;
  }
}
