package com.sx.gymlink.ui.home.buy;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class CardBuyActivity_ViewBinding implements Unbinder {
  private CardBuyActivity target;

  public CardBuyActivity_ViewBinding(CardBuyActivity target, View source) {
    this.target = target;

    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.vIconBuy = Utils.findRequiredViewAsType(source, R.id.v_icon_buy, "field 'vIconBuy'", View.class);
  }

  @Override
  public void unbind() {
    CardBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
    target.tvExplain = null;
    target.vIconBuy = null;
  }
}
