/*
 * Connects MineFragment's eleven view fields to the views inside a given root view and later
 * releases them. The constructor looks up each id in source and assigns the typed view to the
 * matching field. Butter Knife's findRequiredViewAsType throws if an id is missing or its view has
 * another type, and the message names the field. unbind may be called only once: it clears its own
 * target and nulls every field, and a second call throws IllegalStateException.
 */
package com.sx.gymlink.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomItemBar;
import com.sx.gymlink.widget.DropZoomScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated call is detected.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mSvMine = Utils.findRequiredViewAsType(source, R.id.csv_mine, "field 'mSvMine'", DropZoomScrollView.class);
    target.mIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar_bg, "field 'mIvAvatarBg'", ImageView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting, "field 'mIvSetting'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'mIvSex'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_mine_city, "field 'mTvCity'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_mine_edit, "field 'mTvEdit'", TextView.class);
    target.mItemMyCard = Utils.findRequiredViewAsType(source, R.id.view_my_card_item, "field 'mItemMyCard'", CustomItemBar.class);
    target.mItemFollowVenue = Utils.findRequiredViewAsType(source, R.id.view_follow_venue_item, "field 'mItemFollowVenue'", CustomItemBar.class);
    target.mItemAboutUs = Utils.findRequiredViewAsType(source, R.id.view_about_us_item, "field 'mItemAboutUs'", CustomItemBar.class);
    target.mItemRecommendApp = Utils.findRequiredViewAsType(source, R.id.view_recommend_app, "field 'mItemRecommendApp'", CustomItemBar.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding
    // onto it.
    target.mSvMine = null;
    target.mIvAvatarBg = null;
    target.mIvSetting = null;
    target.mTvUserName = null;
    target.mIvSex = null;
    target.mTvCity = null;
    target.mTvEdit = null;
    target.mItemMyCard = null;
    target.mItemFollowVenue = null;
    target.mItemAboutUs = null;
    target.mItemRecommendApp = null;
  }
}
