package com.sx.gymlink.ui.home.buy.buytwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sx.gymlink.widget.RoundAngleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class CardBuyTwoActivity_ViewBinding implements Unbinder {
  private CardBuyTwoActivity target;

  public CardBuyTwoActivity_ViewBinding(CardBuyTwoActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llUseTime = Utils.findRequiredViewAsType(source, R.id.ll_use_time, "field 'llUseTime'", LinearLayout.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", RoundAngleImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.vChoose = Utils.findRequiredViewAsType(source, R.id.v_buy_choose, "field 'vChoose'", View.class);
    target.vPrice = Utils.findRequiredViewAsType(source, R.id.v_buy_price, "field 'vPrice'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CardBuyTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.llUseTime = null;
    target.btnBuy = null;
    target.ivCard = null;
    target.ivTitle = null;
    target.vChoose = null;
    target.vPrice = null;
    target.tvTitle = null;
  }
}
