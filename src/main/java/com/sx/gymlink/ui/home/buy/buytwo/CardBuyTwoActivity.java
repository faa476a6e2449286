/*
 * Detail screen for one card before purchase. initView reads the card and type from the extras,
 * then themes the button, card image, title image and markers by type. initData fills in the name,
 * price, validity and use count. The pay button forwards the unchanged bundle to PayActivity.
 */
package com.sx.gymlink.ui.home.buy.buytwo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.buy.CardInfo;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.RoundAngleImageView;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * 卡片购买详情
 */

public class CardBuyTwoActivity extends BaseAppCompatActivity {

    CardInfo cardInfo;
    /**
     * Kept as a field so the pay button can pass on exactly the extras this screen received.
     */
    Bundle bundle;
    String type="A";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_use_time)
    LinearLayout llUseTime;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
@BindView(R.id.iv_card)
    RoundAngleImageView ivCard;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.v_buy_choose)
    View vChoose;
    @BindView(R.id.v_buy_price)
    View vPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewLayoutID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mColor = Color.WHITE;
        } else {
            mColor = 0x33333333;
        }
        return R.layout.activity_buy_card_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (!StatusBarCompat.MIUISetStatusBarLightMode(mActivity, true)) {
            if (!StatusBarCompat.FlymeSetStatusBarLightMode(mActivity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarCompat.setStatusBarLightMode(mActivity, Color.WHITE);
                }
            }
        }
        // Resizes the card image before initTitle sets its picture.
        BitmapUtils.ChangeImageSize(this,ivCard,288,1053);
        bundle = getIntent().getExtras();
        // cardInfo must be read before initTitle, because every typed branch there calls
        // cardInfo.getTimes().
        cardInfo = (CardInfo) bundle.getSerializable("cardData");
        initTitle(bundle.getString("type"));
        btnBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // PayActivity reads the same "type" and "cardData" keys, so this bundle works for
                // it without changes.
                startAct(PayActivity.class, bundle);
            }
        });
    }

    /**
     * For example, type "B" gives a red button, the B card image and text that lists B and C
     * venues. The default case only clears the title and leaves the views as the layout defines
     * them.
     */
    private void initTitle(String type) {
        this.type=type;
        switch (type) {
            case "A":
                setTitle("A卡购买");
                btnBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_yellow_selector));
                ivCard.setImageResource(R.mipmap.ic_card_no_use_a);
              ivTitle.setImageResource(R.mipmap.atitle);
              vChoose.setBackgroundResource(R.drawable.buy_icon_yellow);
              vPrice.setBackgroundResource(R.drawable.buy_icon_yellow);
              tvTitle.setText("购买此通卡之后，您可以在平台入驻的任何场馆中消费，消费共计"+cardInfo.getTimes()+"次");
                break;
            case "B":
                setTitle("B卡购买");
                btnBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_red_selector));
                ivCard.setImageResource(R.mipmap.ic_card_no_use_b);
              ivTitle.setImageResource(R.mipmap.btitle);
              vChoose.setBackgroundResource(R.drawable.buy_icon_red);
              vPrice.setBackgroundResource(R.drawable.buy_icon_red);
              tvTitle.setText("购买此通卡之后，您可以在任一次卡类型为B（B馆）和C（C馆）的场馆中消费，消费共计"+cardInfo.getTimes()+"次");
                break;
            case "C":
                setTitle("C卡购买");
                btnBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_blue_selector));
                ivCard.setImageResource(R.mipmap.ic_card_no_use_c);
              ivTitle.setImageResource(R.mipmap.ctitle);
              vChoose.setBackgroundResource(R.drawable.buy_icon_blue);
              vPrice.setBackgroundResource(R.drawable.buy_icon_blue);
              tvTitle.setText("购买此通卡之后，您可以在任一次卡类型为C（C馆）的场馆中消费，消费共计"+cardInfo.getTimes()+"次");
                break;
            default:
                setTitle("");
                break;
        }
    }

    /**
     * Uses the cardInfo set in initView. The price is shown exactly as getPrice returns it, after
     * a yuan sign.
     */
    @Override
    protected void initData() {
        tvName.setText(cardInfo.getName());
        tvPrice.setText("价格：￥" + cardInfo.getPrice());
        tvTime.setText("有效期：" + cardInfo.getValidity() + "天");
        ViewUtils.addTime(mContext,llUseTime,cardInfo.getTimes(),R.mipmap.thunder);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        
    }
}
