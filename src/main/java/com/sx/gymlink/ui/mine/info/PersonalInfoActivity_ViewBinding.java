/*
 * Connects each of the activity's nine annotated view fields to its view in the given layout, and
 * clears them again. The constructor looks up every id in source and casts the view to the field's
 * type. unbind sets the fields back to null and may be called only once.
 */
package com.sx.gymlink.ui.mine.info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CircularImage;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or of
    // another type, so a mismatched layout fails here at bind time.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_avatar, "field 'mIvAvatar'", CircularImage.class);
    target.mLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_avatar, "field 'mLayoutAvatar'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_name, "field 'mTvName'", TextView.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_name, "field 'mLayoutName'", RelativeLayout.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_sex, "field 'mTvSex'", TextView.class);
    target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_sex, "field 'mLayoutSex'", RelativeLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_city, "field 'mTvCity'", TextView.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_city, "field 'mLayoutCity'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mLayoutAvatar = null;
    target.mTvName = null;
    target.mLayoutName = null;
    target.mTvSex = null;
    target.mLayoutSex = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvPhone = null;
  }
}
