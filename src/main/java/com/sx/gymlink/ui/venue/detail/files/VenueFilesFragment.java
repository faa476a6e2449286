/*
 * Shows one venue's header, distance, phone and file list. initView reads the venue fields from
 * the fragment arguments, fills the header, wires the click listener and creates the presenter;
 * initData then uses that presenter, so initView has to run first. The presenter calls back
 * getVenueFilesResult, which refills the shared list and only then builds the RecyclerView in
 * initFiles. Tapping the distance offers navigation to the venue's coordinates, and tapping the
 * phone offers the dialer.
 */
package com.sx.gymlink.ui.venue.detail.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FormatUtils;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.NavigationDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VenueFilesFragment extends BaseLazyFragment implements VenueFileContract.View {
    @BindView(R.id.iv_icon)
    CircularImage ivIcon;
    @BindView(R.id.tv_venue_far)
    TextView tvVenueFar;
    @BindView(R.id.tv_venue_call)
    TextView tvVenueCall;
    @BindView(R.id.tv_venue_name)
    TextView tvVenueName;
    @BindView(R.id.rv_venue_files)
    RecyclerView rvVenueFiles;
    @BindView(R.id.nsv_base)
    NestedScrollView nsvBase;
    private VenueFilesPresenter presenter;
    /**
     * Backing list for the adapter: it is cleared and refilled on each successful result, and
     * never reassigned.
     */
    List<VenueFilesInfo> venueFilesInfos = new ArrayList<>();
    VenueFilesAdapter venueFilesAdapter;
    String venueID;
    String address;
    String telephone;
    double lat;
    double lon;
    String img;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_venue_files;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // String keys fall back to an empty string when absent, so telephone is never null and the
        // equals check in the click handler can rely on that.
        venueID = bundle.getString("venueID", "");
        address = bundle.getString("address", "");
        telephone = bundle.getString("telephone", "");
        // Coordinates become 0.0 when the arguments lack them, since Bundle.getDouble returns 0.0
        // for a missing key.
        lat = bundle.getDouble("lat");
        lon = bundle.getDouble("lon");
        img = bundle.getString("avatar", "");
        BitmapUtils.LoadHeader(mActivity, "http://media.gym-cdn.example/" + img, ivIcon);
        // An empty phone shows a placeholder text instead of a number, and the click handler
        // ignores taps while telephone is empty.
        if (TextUtils.isEmpty(telephone)) {
            tvVenueCall.setText("暂无");
        } else {
            tvVenueCall.setText(telephone);
        }
        tvVenueName.setText(address);
        LOG.GymLink(venueID);
        double dis = AMapUtil.distance(lat, lon);
        // The distance is treated as metres. Under 1000 it shows whole metres, so 850 shows as 850
        // metres. Otherwise it is divided by 1000 and shown in kilometres with two decimals, so
        // 2345 becomes 2.345 formatted to two places.
        tvVenueFar.setText(dis < 1000 ? FormatUtils.getDecimal(dis, 0) + "米" : FormatUtils.getDecimal(dis / 1000, 2) + "公里");

        presenter = new VenueFilesPresenter(this);
        tvVenueCall.setOnClickListener(noDoubleClickListener);
        tvVenueFar.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void initData() {
        presenter.getVenueFiles(venueID);
    }

    /**
     * Builds the list view from venueFilesInfos; it is called only after a successful result, so
     * the adapter starts with the loaded items.
     */
    private void initFiles() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvVenueFiles.setLayoutManager(linearLayoutManager);

        rvVenueFiles.setHasFixedSize(true);

        // 列表嵌在NestedScrollView中，由外层负责滚动
        rvVenueFiles.setNestedScrollingEnabled(false);
        venueFilesAdapter = new VenueFilesAdapter(getContext());
        rvVenueFiles.setAdapter(venueFilesAdapter);
        venueFilesAdapter.setNewData(venueFilesInfos);
        // After 200 ms on the UI thread, scrolls the outer NestedScrollView to 10 pixels from the
        // top.
        nsvBase.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsvBase.scrollTo(0, 10);
            }
        }, 200);
    }

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.tv_venue_far:
                    new NavigationDialog(mActivity).show(new NavigationDialog.OnNaviListener() {
                        @Override
                        public void webNavi() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The marker URI lists longitude before latitude and is opened by
                            // whichever app handles ACTION_VIEW.
                            Uri contentUrl = Uri.parse("http://uri.amap.com/marker?position=" + lon + "," + lat);
                            intent.setData(contentUrl);
                            startActivity(intent);
                        }

                        @Override
                        public void AMapNavi() {
                            AMapUtil.startAMapNeagver(mActivity, lat, lon, address);
                        }

                        @Override
                        public void BDMapNavi() {
                            AMapUtil.startBDNeagver(mActivity, lat, lon);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.tv_venue_call:
                    // Without a phone number the tap does nothing; otherwise the user confirms
                    // before the dialer opens.
                    if (!telephone.equals("")) {
                        new DoublePromptDialog(mActivity).show("是否拨打场馆电话？", new DoublePromptDialog.OnDialogListener() {
                            @Override
                            public void sure() {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    public void getVenueFilesResult(boolean isSuccess, String errorMsg, VenueFilesBean result) {
        // isSuccess is checked first, so result is read only when the presenter passed a bean. The
        // presenter sends false with a null bean for errors and for non-zero status codes.
        if (isSuccess && result.statusCode == 0) {
            venueFilesInfos.clear();
            venueFilesInfos.addAll(result.data);
            initFiles();
        } else {
            // On failure errorMsg is either the fixed connection-failure text or the server's
            // errorMessage.
            ToastUtils.showToastShort(errorMsg);
        }
    }
}
