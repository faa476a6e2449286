/*
 * Lets the user pick an address from live map suggestions and returns it to the activity that
 * launched this one. Each text change builds a city-limited input-tip query and starts an
 * asynchronous request. The callback filters the returned tips and hands them to AddressAdapter. A
 * click on a row comes back to addressClick, which writes the chosen point and name into the
 * result intent and finishes. initData must create the adapter before any callback arrives, since
 * the callback uses it directly.
 */
package com.sx.gymlink.ui.venue.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.LOG;

import java.util.List;

public class SearchAdressActivity extends BaseAppCompatActivity implements AddressAdapter.AddressInterface {
    @BindView(R.id.rv_venue)
    RecyclerView rvVenue;

    AddressAdapter adapter;

    InputtipsQuery inputquery;
    Inputtips inputTips;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(null);
        mIvLoadNoData.setImageResource(R.mipmap.gym_nodata);
        setSearch("请输入地址", new TextChange() {
            @Override
            public void EtChange(String mes) {
                // The text is trimmed before querying. A new query and a new Inputtips object are
                // built on every change rather than reused.
                inputquery = new InputtipsQuery(mes.trim(), "杭州");
                // With the city limit on, suggestions come only from the city given as the second
                // constructor argument.
                inputquery.setCityLimit(true);
                inputTips = new Inputtips(SearchAdressActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        // The list is updated only when the result code equals 1000. Any other
                        // code leaves the current rows as they were.
                        if (i == 1000) {
                            for (int z = 0; z < list.size(); z++) {
                                // Tips with an empty POI id or no coordinate are removed. As a
                                // result, every row that reaches the adapter has a point that
                                // addressClick can read.
                                if (list.get(z).getPoiID().equals("") || list.get(z).getPoint() == null) {
                                    list.remove(z);
                                    // stay on this index, the next tip has shifted into it
                                    z--;
                                } else {
                                    LOG.GymLink(list.get(z).getName());
                                }
                                adapter.setNewData(list);
                            }
                        }
                    }
                });
                inputTips.requestInputtipsAsyn();
            }
        });

    }

    @Override
    protected void initData() {
        initAddress();
    }

    private void initAddress() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);

        rvVenue.setLayoutManager(manager);

        adapter = new AddressAdapter(this);

        rvVenue.setAdapter(adapter);

        adapter.setAddressInterface(this);
    }


    @Override
    public void addressClick(Tip tipResult) {
        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus lat, lon and name.
        Intent intent=getIntent();
        intent.putExtra("lat",tipResult.getPoint().getLatitude());
        intent.putExtra("lon",tipResult.getPoint().getLongitude());
        intent.putExtra("name",tipResult.getName());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
