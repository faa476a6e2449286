/*
 * Lets the user pick a venue as a new league's base. On start it gets one location fix and runs a
 * cloud search around it, turning each hit into a LeagueInfo row. Typing in the search box instead
 * sends the trimmed text to SearchVenuePresenter, which answers through searchResult. Both paths
 * replace the same adapter's data, so the list shows whichever answer arrived last. Picking a row
 * opens LeagueNameActivity with that venue's id and name.
 */
package com.sx.gymlink.ui.home.create.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.core.LatLonPoint;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.name.LeagueNameActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseLeagueAddressActivity extends BaseAppCompatActivity implements LeagueAddressAdapter.LeagueAddressInterface, SearchVenueContract.View {


    @BindView(R.id.rv_league_address)
    RecyclerView rvLeagueAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_choose_venue)
    LinearLayout llChooseVenue;
    /**
     * Created in initDefault during initView. Both the cloud callback and searchResult call
     * setNewData on it, so it must exist before either answer arrives.
     */
    LeagueAddressAdapter leagueAddressAdapter;
    private SearchVenuePresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_league_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("联盟根据地选择");
        mIvLoadNoData.setImageResource(R.mipmap.gym_nodata);
        mToolbar.setNavigationIcon(R.mipmap.back);
        presenter = new SearchVenuePresenter(this);

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, gained or lost, hides the venue panel; nothing in this class
                // makes it visible again.
                if ((llChooseVenue.getVisibility() == View.VISIBLE)) {
                    llChooseVenue.setVisibility(View.GONE);

                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including deleting down to an empty box, sends a new search
                // with the trimmed text.
                String address = etSearch.getText().toString().trim();
                presenter.search(address);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initDefault();
    }

    @Override
    protected void initData() {
        dialogUtil.showDialog();
        AMapUtil.singleLoc(mContext, new AMapUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // Coordinates are read from AMapUtil.locInfo, not from the location argument, so
                // singleLoc must have stored the fix there before it calls result.
                AMapUtil.search(mContext,
                        new LatLonPoint(AMapUtil.locInfo.getLat(),
                                AMapUtil.locInfo.getLon()),
                        new AMapUtil.OnCloudListener() {
                            @Override
                            public void searchResult(CloudResult result) {
                                dialogUtil.stopDialog();
                                List<LeagueInfo> datas = new ArrayList<>();
                                List<CloudItem> items = result.getClouds();
                                for (int i = 0; i < items.size(); i++) {
                                    CloudItem item = items.get(i);
                                    LeagueInfo info = new LeagueInfo();
                                    info.setName(item.getTitle() == null ? "" : item.getTitle());
                                    // A missing venueID becomes id 0, and a missing phone or
                                    // avatar becomes an empty string, just as a null title or
                                    // snippet does; a venueID of "12" parses to 12.
                                    info.setId(item.getCustomfield().get("venueID") == null ? 0 : Integer.parseInt(item.getCustomfield().get("venueID")));
                                    info.setPhone(item.getCustomfield().get("phone") == null ? "" : item.getCustomfield().get("phone"));
                                    info.setLatitude(item.getLatLonPoint().getLatitude());
                                    info.setLongitude(item.getLatLonPoint().getLongitude());
                                    info.setAvatarUrl(item.getCustomfield().get("avatar") == null ? "" : item.getCustomfield().get("avatar"));
                                    info.setAddress(item.getSnippet() == null ? "" : item.getSnippet());
                                    datas.add(info);
                                }
                                // Replaces any rows already shown, including those from a typed
                                // search; the no-data layout is not touched on this path.
                                leagueAddressAdapter.setNewData(datas);
                            }
                        });
            }
        });

    }

    private void initDefault() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeagueAddress.setLayoutManager(linearLayoutManager);
        leagueAddressAdapter = new LeagueAddressAdapter(this);
        rvLeagueAddress.setAdapter(leagueAddressAdapter);
        leagueAddressAdapter.setLeagueAddressInterface(this);
    }

    @Override
    public void searchResult(boolean isSuccess, String resultMessage, SearchVenueBean searchVenueBean) {
        // isSuccess is checked first, so the null bean sent on a network failure is never read. A
        // success with statusCode 0 and an empty list clears the rows and shows the no-data
        // layout; any other statusCode toasts the message and keeps the old rows.
        if (isSuccess && searchVenueBean.statusCode == 0) {
            leagueAddressAdapter.setNewData(searchVenueBean.getData());
            if (searchVenueBean.getData().size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
            } else {
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToastShort(resultMessage);
        }
    }

    @Override
    public void onClick(int id, String name) {
        // The next screen receives the venue under the keys "id" and "name"; rows from the cloud
        // path carry id 0 when the venue had no venueID field.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        startAct(LeagueNameActivity.class, bundle);
    }
}
