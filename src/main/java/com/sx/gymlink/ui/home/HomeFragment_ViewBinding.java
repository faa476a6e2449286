package com.sx.gymlink.ui.home;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'mTvCity'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_home_add, "field 'mIvAdd'", ImageView.class);
    target.mIvCreate = Utils.findRequiredViewAsType(source, R.id.iv_home_create, "field 'mIvCreate'", ImageView.class);
    target.mIvCardA = Utils.findRequiredViewAsType(source, R.id.iv_home_card_a, "field 'mIvCardA'", ImageView.class);
    target.mIvCardB = Utils.findRequiredViewAsType(source, R.id.iv_home_card_b, "field 'mIvCardB'", ImageView.class);
    target.mIvCardC = Utils.findRequiredViewAsType(source, R.id.iv_home_card_c, "field 'mIvCardC'", ImageView.class);
    target.mRvLeagues = Utils.findRequiredViewAsType(source, R.id.rv_home_leagues, "field 'mRvLeagues'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mIvAdd = null;
    target.mIvCreate = null;
    target.mIvCardA = null;
    target.mIvCardB = null;
    target.mIvCardC = null;
    target.mRvLeagues = null;
  }
}
