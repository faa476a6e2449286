package com.sx.gymlink.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.event.ChangeLeagueMesEvent;
import com.sx.gymlink.event.HomeEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.add.AddLeagueActivity;
import com.sx.gymlink.ui.home.buy.CardBuyActivity;
import com.sx.gymlink.ui.home.buy.CardInfo;
import com.sx.gymlink.ui.home.city.ChooseCityActivity;
import com.sx.gymlink.ui.home.create.CreateLeagueActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The home tab: the pass cards by type and the leagues I belong to. Other screens change the
 * league list through the static calls, which post events to this tab.
 */
public class HomeFragment extends BaseLazyFragment implements HomeContract.View {
    @BindView(R.id.tv_home_city)
    TextView mTvCity;
    @BindView(R.id.iv_home_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_home_create)
    ImageView mIvCreate;
    @BindView(R.id.iv_home_card_a)
    ImageView mIvCardA;
    @BindView(R.id.iv_home_card_b)
    ImageView mIvCardB;
    @BindView(R.id.iv_home_card_c)
    ImageView mIvCardC;
    @BindView(R.id.rv_home_leagues)
    RecyclerView mRvLeagues;

    private HomePresenter mPresenter;
    private List<HomeLeaguesInfo> mLeagues = new ArrayList<>();
    private LeagueAdapter mAdapter;
    private CardBean.DataBean mCards;

    public static void AddLeague(HomeLeaguesInfo info) {
        EventBus.getDefault().post(info);
    }

    public static void DeleteLeague(String id) {
        ChangeLeagueMesEvent event = new ChangeLeagueMesEvent();
        event.setId(id);
        event.setType("delete");
        EventBus.getDefault().post(event);
    }

    public static void ChangeLeagueMes(ChangeLeagueMesEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void homeEvent(int type) {
        EventBus.getDefault().post(new HomeEvent(type));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mAdapter = new LeagueAdapter(mLeagues);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeLeaguesInfo info = mLeagues.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", info.getId());
                bundle.putString("name", info.getAllianceName());
                bundle.putString("avatarUrl", info.getAvatarUrl());
                bundle.putString("groupID", info.getGroupID());
                startAct(LeagueTrendActivity.class, bundle);
            }
        });
        mRvLeagues.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLeagues.setNestedScrollingEnabled(false);
        mRvLeagues.setAdapter(mAdapter);
        mTvCity.setOnClickListener(clickListener);
        mIvAdd.setOnClickListener(clickListener);
        mIvCreate.setOnClickListener(clickListener);
        mIvCardA.setOnClickListener(clickListener);
        mIvCardB.setOnClickListener(clickListener);
        mIvCardC.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        mPresenter = new HomePresenter(this);
        mPresenter.homeBean();
        mPresenter.homeCard();
    }

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_home_city:
                    startAct(ChooseCityActivity.class);
                    break;
                case R.id.iv_home_add:
                    startAct(AddLeagueActivity.class);
                    break;
                case R.id.iv_home_create:
                    startAct(CreateLeagueActivity.class);
                    break;
                case R.id.iv_home_card_a:
                    buyCard("A", mCards == null ? null : mCards.a);
                    break;
                case R.id.iv_home_card_b:
                    buyCard("B", mCards == null ? null : mCards.b);
                    break;
                case R.id.iv_home_card_c:
                    buyCard("C", mCards == null ? null : mCards.c);
                    break;
            }
        }
    };

    private void buyCard(String type, ArrayList<CardInfo> cards) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelableArrayList("cardData", cards == null ? new ArrayList<CardInfo>() : cards);
        startAct(CardBuyActivity.class, bundle);
    }

    @Override
    public void homeData(boolean isSuccess, String msg, HomeBean bean) {
        if (isSuccess && bean.statusCode == 0) {
            mLeagues.clear();
            if (bean.data != null) {
                mLeagues.addAll(bean.data);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void homeCardResult(boolean isSuccess, String msg, CardBean bean) {
        if (isSuccess && bean.statusCode == 0) {
            mCards = bean.data;
        }
    }

    @Subscribe
    public void onAddLeague(HomeLeaguesInfo info) {
        for (HomeLeaguesInfo league : mLeagues) {
            if (league.getId() == info.getId()) {
                return;
            }
        }
        mLeagues.add(0, info);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onLeagueChanged(ChangeLeagueMesEvent event) {
        for (int i = 0; i < mLeagues.size(); i++) {
            HomeLeaguesInfo league = mLeagues.get(i);
            if (String.valueOf(league.getId()).equals(event.getId())) {
                if ("delete".equals(event.getType())) {
                    mLeagues.remove(i);
                } else if ("name".equals(event.getType())) {
                    league.setAllianceName(event.getMes());
                } else if ("header".equals(event.getType())) {
                    league.setAvatarUrl(event.getMes());
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        mPresenter.homeBean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class LeagueAdapter extends BaseQuickAdapter<HomeLeaguesInfo> {
        LeagueAdapter(List<HomeLeaguesInfo> data) {
            super(mActivity, R.layout.item_home_league, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeLeaguesInfo item) {
            holder.setText(R.id.tv_home_league_name, item.getAllianceName());
            holder.setText(R.id.tv_home_league_unread, item.getUnRead() > 99 ? "99+" : String.valueOf(item.getUnRead()));
            holder.setVisible(R.id.tv_home_league_unread, item.getUnRead() > 0);
            BitmapUtils.LoadHeader(mContext, "http://images.example/" + item.getAvatarUrl(), holder.getView(R.id.iv_home_league_avatar));
        }
    }
}
