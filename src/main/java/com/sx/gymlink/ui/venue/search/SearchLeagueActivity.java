/*
 * Lets the user find a venue by name, and shows nearby venues as a recommended list while the
 * search box is empty. On start it asks AMapUtil for cloud items around the stored location and
 * turns them into LeagueInfo rows in searchResult(CloudResult). Typed text goes to
 * SearchVenuePresenter. Its answer arrives in searchResult(boolean, String, SearchVenueBean),
 * which replaces the rows and hides the title row. Clearing the box brings back the recommended
 * list, and tapping a row opens VenueDetailActivity with the venue's details in a bundle.
 */
package com.sx.gymlink.ui.venue.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.core.LatLonPoint;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.address.LeagueInfo;
import com.sx.gymlink.ui.home.create.address.SearchVenueBean;
import com.sx.gymlink.ui.home.create.address.SearchVenueContract;
import com.sx.gymlink.ui.home.create.address.SearchVenuePresenter;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLeagueActivity extends BaseAppCompatActivity implements SearchVenueContract.View, VenueAdapter.VenueInterface, AMapUtil.OnCloudListener {
    @BindView(R.id.rv_venue)
    RecyclerView rvVenue;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_title)
    View vTitle;

    private SearchVenuePresenter presenter;

    VenueAdapter adapter;

    /**
     * Holds the nearby venues from the cloud search. It is kept across typed searches so that an
     * empty box can restore it without a new request.
     */
    List<LeagueInfo> recommendLeagueInfos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(null);
        presenter = new SearchVenuePresenter(this);
        mIvLoadNoData.setImageResource(R.mipmap.gym_nodata);
        setSearch("请输入场馆的具体名称", new TextChange() {
            @Override
            public void EtChange(String mes) {
                 // Only an exactly empty string restores the recommended list. Text made only of
                 // whitespace is still sent to the presenter.
                 if (!mes.equals(""))
                     presenter.search(mes);
                 else {
                     llTitle.setVisibility(View.VISIBLE);
                     vTitle.setVisibility(View.VISIBLE);
                     adapter.setNewData(recommendLeagueInfos);
                     // The empty-state layout follows the list size: with no nearby venues it is
                     // shown instead of a blank list.
                     if (recommendLeagueInfos.size() > 0)
                     {
                         mLayoutNoData.setVisibility(View.GONE);
                     }else
                     {
                         mLayoutNoData.setVisibility(View.VISIBLE);
                     }
                 }
            }
        });
    }

    @Override
    protected void initData() {
        initVenue();
        // The search is centred on the location already stored in AMapUtil.locInfo. initVenue runs
        // first so the adapter exists when results come back.
        AMapUtil.search(mContext,new LatLonPoint(AMapUtil.locInfo.getLat(), AMapUtil.locInfo.getLon()),this);
    }

    private void initVenue() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);

        rvVenue.setLayoutManager(manager);

        adapter = new VenueAdapter(this);

        rvVenue.setAdapter(adapter);

        adapter.setVenueInterface(this);
    }


    @Override
    public void onClick(LeagueInfo info) {
        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns the numeric id into text, for example 42
        // becomes "42".
        bundle.putString("venueID", info.getId() + "");
        bundle.putString("telephone", info.getPhone());
        bundle.putDouble("lat", info.getLatitude());
        bundle.putDouble("lon", info.getLongitude());
        bundle.putString("name", info.getName());
        bundle.putString("avatar", info.getAvatarUrl());
        // Address parts are joined with no separator, and empty parts are skipped. For example,
        // province A, city B, an empty area and address C give ABC.
        StringBuffer sb=new StringBuffer();
        if (!TextUtils.isEmpty(info.getProvince()))
        {
            sb.append(info.getProvince());
        }
        if (!TextUtils.isEmpty(info.getCity()))
        {
            sb.append(info.getCity());
        }
        if (!TextUtils.isEmpty(info.getArea()))
        {
            sb.append(info.getArea());
        }
        if (!TextUtils.isEmpty(info.getAddress()))
        {
            sb.append(info.getAddress());
        }
        bundle.putString("address", sb.toString().trim());
        startAct(VenueDetailActivity.class, bundle);
    }

    @Override
    public void searchResult(CloudResult result) {
        llTitle.setVisibility(View.VISIBLE);
        vTitle.setVisibility(View.VISIBLE);
        // Converted items are appended to recommendLeagueInfos, and that list is then shown as the
        // rows.
        List<CloudItem> items = result.getClouds();
        for (int i = 0; i < items.size(); i++) {
            CloudItem item = items.get(i);
            LeagueInfo info = new LeagueInfo();
            // A missing title, phone, avatar or snippet becomes an empty string, so the row text
            // and avatar path get "" instead of null.
            info.setName(item.getTitle()==null?"":item.getTitle());
            // A missing venueID custom field maps to id 0. A present one is parsed as an integer,
            // so it must hold digits only.
            info.setId(item.getCustomfield().get("venueID")==null?0:Integer.parseInt(item.getCustomfield().get("venueID")));
            info.setPhone(item.getCustomfield().get("phone")==null?"":item.getCustomfield().get("phone"));
            info.setLatitude(item.getLatLonPoint().getLatitude());
            info.setLongitude(item.getLatLonPoint().getLongitude());
            info.setAvatarUrl(item.getCustomfield().get("avatar")==null?"":item.getCustomfield().get("avatar"));
            info.setAddress(item.getSnippet()==null?"":item.getSnippet());
            recommendLeagueInfos.add(info);
        }
        adapter.setNewData(recommendLeagueInfos);

        if (recommendLeagueInfos.size() > 0)
        {
            mLayoutNoData.setVisibility(View.GONE);
        }else
        {
            mLayoutNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchResult(boolean isSuccess, String errorMsg, SearchVenueBean bean) {
        // Rows are replaced only when the call succeeded and the body's statusCode is 0. Otherwise
        // the current rows stay and errorMsg is shown as a toast.
        if (isSuccess&&bean.statusCode==0)
        {
            // The title row is hidden because these rows are search hits, not the recommended
            // list.
            llTitle.setVisibility(View.GONE);
            vTitle.setVisibility(View.GONE);
            adapter.setNewData(bean.getData());
            if (bean.getData().size() > 0)
            {
                mLayoutNoData.setVisibility(View.GONE);
            }else
            {
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }else
        {
            ToastUtils.showToastShort(errorMsg);
        }
    }

}
