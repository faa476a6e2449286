/*
 * Binds each CardInfo to an item_card row, showing a background image for the card type, the name,
 * the validity in days and the number of uses. A tap on the image goes to the CardBuyInterface
 * registered by the hosting activity.
 */
package com.sx.gymlink.ui.home.buy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * 可购买卡片列表适配器
 */

public class CardBuyAdapter extends BaseQuickAdapter<CardInfo> {
    Context context;
    String cardType;

    public void setCardBuyInterface(CardBuyInterface cardBuyInterface) {
        this.cardBuyInterface = cardBuyInterface;
    }

    CardBuyInterface cardBuyInterface;

    public CardBuyAdapter(Context context, String cardType) {
        // The list starts as null; the activity supplies the items later through setNewData.
        super(context, R.layout.item_card, null);
       this.context=context;
       this.cardType=cardType;
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CardInfo cardInfo) {
      ImageView ivCard=  baseViewHolder.getView(R.id.iv_card);

        BitmapUtils.ChangeImageSize(context,ivCard,288,1053);
        baseViewHolder.setImageResource(R.id.iv_card, getBackG())
                .setText(R.id.tv_name, cardInfo.getName())
                .setText(R.id.tv_time, "有效期：" + cardInfo.getValidity() + "天")
                .setOnClickListener(R.id.iv_card, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        cardBuyInterface.BuyCard(cardInfo);
                    }
                });

     // Passes the card's use count and the thunder icon to ViewUtils.addTime, which fills the
     // ll_use_time container.
     ViewUtils.addTime(context, baseViewHolder.getView(R.id.ll_use_time),cardInfo.getTimes(),R.mipmap.thunder);
    }
    //获取背景图设置类型
    private int getBackG() {
        // Starts from the A image, so both the A case and the default case, for any unrecognised
        // type, return the A image.
        int kcare = R.mipmap.ic_card_no_use_a;
        switch (cardType) {
            case "A":
                kcare = R.mipmap.ic_card_no_use_a;
                break;
            case "B":
                kcare = R.mipmap.ic_card_no_use_b;
                break;
            case "C":
                kcare = R.mipmap.ic_card_no_use_c;
                break;
            default:
                break;
        }
        return kcare;
    }
    /**
     * Package-private callback that the activity implements to receive the tapped card.
     */
    interface CardBuyInterface{
        void  BuyCard(CardInfo cardInfo);
    }
}
