/*
 * Shows a vertical list of purchasable cards of one type, A, B or C, using the card list and type
 * passed in the launching intent's extras. initView reads both extras, then sets the title,
 * explanation text and icon colour for that type. initCards builds the adapter from the stored
 * type and list, so it relies on initView having run first. When a card is tapped, the adapter
 * calls BuyCard, which opens CardBuyTwoActivity with the same type and the chosen card.
 */
package com.sx.gymlink.ui.home.buy;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.buy.buytwo.CardBuyTwoActivity;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.StatusBarCompat;

import java.util.ArrayList;

/**
 * 卡片购买列表
 */
public class CardBuyActivity extends BaseAppCompatActivity implements CardBuyAdapter.CardBuyInterface {

    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
  @BindView(R.id.v_icon_buy)
    View vIconBuy;
    /**
     * This list is replaced by the "cardData" parcelable list from the extras, and the adapter is
     * given this same reference.
     */
    ArrayList<CardInfo> cardInfos=new ArrayList<>();
    /**
     * The default "A" is overwritten in initTitle by the "type" extra. That extra must be present,
     * because a switch on a null String throws NullPointerException.
     */
    String type="A";
    @Override
    protected int getContentViewLayoutID() {
        // The white colour is used on Android M and later, where setStatusBarLightMode below can
        // make status-bar icons dark; older versions get the translucent fallback colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mColor = Color.WHITE;
        } else {
            mColor = 0x33333333;
        }
        return R.layout.activity_buy_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle =getIntent().getExtras();

        cardInfos =bundle.getParcelableArrayList("cardData");
        initTitle(bundle.getString("type"));
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setBackgroundColor(Color.WHITE);
        // Each vendor call returns false when it did not apply light mode. The code therefore
        // tries MIUI first, then Flyme, and only then the standard API, which needs M or later.
        if (!StatusBarCompat.MIUISetStatusBarLightMode(mActivity, true)) {
            if (!StatusBarCompat.FlymeSetStatusBarLightMode(mActivity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarCompat.setStatusBarLightMode(mActivity, Color.WHITE);
                }
            }
        }
    }
    /**
     * Stores the type for the adapter and for BuyCard. An unknown type gives an empty title and
     * leaves the explanation text and icon as the layout defines them.
     */
    private void initTitle(String type) {
        this.type=type;
        switch (type) {
            case "A":
                setTitle("A卡");
                tvExplain.setText("注：A卡可消费于平台任一场馆。");
              vIconBuy.setBackgroundResource(R.drawable.buy_icon_yellow);
                break;
            case "B":
                setTitle("B卡");
                tvExplain.setText("注：B卡可消费于任一次卡类型为B（B馆）和C（C馆）的场馆。");
              vIconBuy.setBackgroundResource(R.drawable.buy_icon_red);
                break;
            case "C":
                setTitle("C卡");
                tvExplain.setText("注：C卡可消费于任一次卡类型为C（C馆）的场馆。");
              vIconBuy.setBackgroundResource(R.drawable.buy_icon_blue);
                break;
            default:
                setTitle("");
                break;
        }
    }

    @Override
    protected void initData() {
      initCards();
    }

    private void initCards() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//创建布局管理
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rvCard.setLayoutManager(mLayoutManager);
        LOG.GymLink("类型"+type);
       // The type decides each card's background image. The callback is set before the data, so a
       // click can never reach a null interface.
       adapter=new CardBuyAdapter(this,type);
        adapter.setCardBuyInterface(this);
        adapter.setNewData(cardInfos);
        rvCard.setAdapter(adapter);
  }

    /**
     * Called by the adapter when a card is tapped. The card goes in as Serializable under the same
     * keys CardBuyTwoActivity reads, so CardInfo must be both Parcelable and Serializable.
     */
    @Override
    public void BuyCard(CardInfo cardInfo) {

        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putSerializable("cardData",cardInfo);
        startAct(CardBuyTwoActivity.class,bundle);
    }

    CardBuyAdapter  adapter;
}
