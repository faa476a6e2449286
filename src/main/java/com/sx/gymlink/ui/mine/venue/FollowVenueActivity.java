/*
 * Shows the venues the user follows by fetching them through FollowVenuePresenter and listing them
 * in a RecyclerView. A fetch starts when the screen is built, on pull-to-refresh, and whenever a
 * FollowVenueEvent is posted through updateVenueList. Each fetch ends in getFollowVenueResult,
 * which refills mList, shows or hides the inherited empty-state layout and stops the spinner.
 * mList is the one list that both the adapter and the item-click handler read, so it is refilled
 * in place. Tapping a row opens VenueDetailActivity with that venue's fields in a Bundle.
 */
package com.sx.gymlink.ui.mine.venue;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.FollowVenueEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注界面
 */

public class FollowVenueActivity extends BaseAppCompatActivity implements FollowVenueContract.View {

    @BindView(R.id.srl_follow_venue_refresh)
    SwipeRefreshLayout mViewRefresh;
    @BindView(R.id.rv_venue_follow)
    RecyclerView mRvFollow;

    /**
     * Only cleared and refilled, never reassigned, so the adapter built on it and the click
     * handler always see the current rows.
     */
    private List<FollowVenueBean.VenueBean> mList = new ArrayList<>();
    private FollowVenueAdapter mAdapter;

    private FollowVenuePresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_follow_venue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关注的场馆");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mRvFollow.setLayoutManager(new LinearLayoutManager(mActivity));
        mPresenter = new FollowVenuePresenter(this);
        // Starts the first load. The spinner is turned on by hand because setRefreshing(true) does
        // not fire onRefresh; getFollowVenueResult turns it off again.
        mPresenter.getFollowVenue();
        mViewRefresh.setRefreshing(true);
    }

    @Override
    protected void initData() {
        //注册eventbus
        EventBus.getDefault().register(this);

        // The adapter built here is used by getFollowVenueResult, so it must exist before any
        // fetch result is delivered. The EventBus registration above pairs with the unregister in
        // onDestroy.
        mAdapter = new FollowVenueAdapter(mActivity, mList);
        mRvFollow.setAdapter(mAdapter);

        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color));
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getFollowVenue();
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes mList directly, which matches the rows shown because
                // the adapter was built on this same list.
                FollowVenueBean.VenueBean bean = mList.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("venueID", bean.id);
                bundle.putString("telephone", bean.phone);
                bundle.putDouble("lat", bean.latitude);
                bundle.putDouble("lon", bean.longitude);
                bundle.putString("name", bean.name);
                // Joins the four address fields with no separator. For example, province "P", city
                // "C", area "A" and address "12 Road" give "PCA12 Road".
                bundle.putString("address", bean.province + bean.city + bean.area + bean.address);

                // When the avatar is empty the key is left out entirely, so the detail screen
                // finds no avatar entry rather than an empty string.
                if (!TextUtils.isEmpty(bean.avatarUrl))
                    bundle.putString("avatar", bean.avatarUrl);
                startAct(VenueDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void getFollowVenueResult(boolean isSuccess, String message, FollowVenueBean bean) {
        // Sets the empty-state image first, so both the no-data branch and the failure branch show
        // it.
        mIvLoadNoData.setImageResource(R.mipmap.ic_venue_no_follow);//无数据样式
        if (isSuccess) {
            // On success the old rows are dropped first. A null or empty payload therefore leaves
            // the list empty and shows the no-follow prompt instead.
            mList.clear();
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                mList.addAll(bean.data);
            } else {
                mTvLoadPrompt.setText("您尚未关注任何的场馆");
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure mList is not cleared, so rows loaded earlier stay in the list under the
            // error prompt.
            mTvLoadPrompt.setText(message);
            mLayoutNoData.setVisibility(View.VISIBLE);
        }
        // Runs on every path, so the list and the spinner are settled after both success and
        // failure.
        mAdapter.notifyDataSetChanged();
        mViewRefresh.setRefreshing(false);

    }

    /**
     * Runs on the posting thread, which is the default thread mode, and only re-fetches; the
     * request itself delivers its result on the main thread.
     */
    @Subscribe
    public void onUpdateFollowVenueListener(FollowVenueEvent event) {
        mPresenter.getFollowVenue();
    }

    /**
     * Lets other screens ask a registered instance of this screen to reload its list.
     */
    public static void updateVenueList() {
        EventBus.getDefault().post(new FollowVenueEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, later FollowVenueEvent posts no longer reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
