/*
 * Lists alliances a user can join. On start it runs a nationwide map cloud search, joins the venue
 * IDs it finds and asks SearchLeaguePresenter for recommended alliances, which are cached and
 * shown under a title bar. Typing in the search box sends the text to the presenter's search;
 * those results replace the list and hide the title, and clearing the box restores the cached
 * recommendations. Tapping a row opens LeagueTrendActivity, and an empty-state layout appears
 * whenever the shown list is empty.
 */
package com.sx.gymlink.ui.home.add;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.hyphenate.easeui.R;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddLeagueActivity extends BaseAppCompatActivity implements LeagueAdapter.LeagueInterface, SearchLeagueContract.View, AMapUtil.OnCloudListener {

    @BindView(com.sx.gymlink.gymlinkproject.R.id.rv_leagues)
    RecyclerView rvLeagues;
    @BindView(R.id.close)
    TextView close;
    /**
     * List bound to the adapter; every update clears and refills it, then passes it to setNewData.
     */
    List<LeagueInfo> leagueInfos = new ArrayList<>();
    /**
     * Cache of the last recommendation result, used to refill the list without a request when the
     * search box is emptied.
     */
    List<LeagueInfo> recommendLeagueInfos = new ArrayList<>();
    LeagueAdapter adapter;
    @BindView(com.sx.gymlink.gymlinkproject.R.id.ll_title)
    LinearLayout llTitle;

    private SearchLeaguePresenter presenter;

    @BindView(com.sx.gymlink.gymlinkproject.R.id.v_title)
    View vTitle;

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    mActivity.onBackPressed();
                    break;
            }
        }

    };

    @Override
    protected int getContentViewLayoutID() {
        return com.sx.gymlink.gymlinkproject.R.layout.activity_add_league;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar's navigation icon is removed, so leaving the screen goes through the close
        // view instead.
        mToolbar.setNavigationIcon(null);
        presenter = new SearchLeaguePresenter(this);
        close.setOnClickListener(clickListener);
        mIvLoadNoData.setImageResource(com.sx.gymlink.gymlinkproject.R.mipmap.gym_nodata);


    }

    @Override
    protected void initData() {
        // Starts the cloud search; its result arrives in searchResult, which then requests the
        // recommendations.
        AMapUtil.search(mContext, this, new CloudSearch.SearchBound("全国"));
        setSearch("输入场馆名称和联盟名称", new TextChange() {
            @Override
            public void EtChange(String mes) {
                // Non-empty text triggers a server search, while empty text shows the cached
                // recommendations and the title again.
                if (!mes.equals("")) {
                    presenter.searchLeague(mes);
                } else {
                    llTitle.setVisibility(View.VISIBLE);
                    vTitle.setVisibility(View.VISIBLE);
                    leagueInfos.clear();
                    leagueInfos.addAll(recommendLeagueInfos);
                    adapter.setNewData(leagueInfos);
                    if (leagueInfos.size()>0){
                        mLayoutNoData.setVisibility(View.GONE);
                    }else {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        initLeagues();
    }

    private void initLeagues() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeagues.setLayoutManager(linearLayoutManager);
        adapter = new LeagueAdapter(this);
        rvLeagues.setAdapter(adapter);
        adapter.setLeagueInterface(this);
    }

    @Override
    public void onClick(LeagueInfo leagueInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", leagueInfo.getId());
        bundle.putString("avatarUrl", leagueInfo.getAvatarUrl());
        bundle.putString("name", leagueInfo.getAllianceName());
        bundle.putString("groupID", leagueInfo.getGroupID());
        startAct(LeagueTrendActivity.class, bundle);

    }

    @Override
    public void searchRsult(boolean isSuccess, String errorMsg, LeagueBean bean) {
        // On network failure isSuccess is false and bean is null, and the && stops before
        // bean.statusCode is read. A statusCode other than 0 only toasts errorMsg and keeps the
        // current list.
        if (isSuccess && bean.statusCode == 0) {
            llTitle.setVisibility(View.GONE);
            vTitle.setVisibility(View.GONE);
            leagueInfos.clear();
            leagueInfos.addAll(bean.data);
            adapter.setNewData(leagueInfos);
            if (leagueInfos.size()>0){
                mLayoutNoData.setVisibility(View.GONE);
            }else {
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToastShort(errorMsg);
        }

    }

    @Override
    public void recommendResult(boolean isSuccess, String errorMsg, LeagueBean bean) {
        // Fills the cache first and then copies it into the shown list, so emptying the search box
        // later brings back these same items.
        if (isSuccess && bean.statusCode == 0) {
            llTitle.setVisibility(View.VISIBLE);
            vTitle.setVisibility(View.VISIBLE);
            recommendLeagueInfos.clear();
            recommendLeagueInfos.addAll(bean.data);
            leagueInfos.clear();
            leagueInfos.addAll(recommendLeagueInfos);
            adapter.setNewData(leagueInfos);
            if (leagueInfos.size()>0){
                mLayoutNoData.setVisibility(View.GONE);
            }else {
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToastShort(errorMsg);
        }
    }

    @Override
    public void searchResult(CloudResult cloudResult) {
        // Join the venue IDs of the cloud results into a comma-separated list
        StringBuffer ids = new StringBuffer();
        // Example: clouds with venueID 12 and 40 build ",12,40", and the leading comma is then
        // dropped to give "12,40". With no clouds an empty string is sent.
        for (int i = 0; i < cloudResult.getClouds().size(); i++) {
            ids.append("," + cloudResult.getClouds().get(i).getCustomfield().get("venueID"));
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(0);
        }
        LOG.GymLink("ids:" + ids.toString());
        presenter.recommendLeague(ids.toString());
    }


}
