/*
 * Shows partner venues on a map around the user or a chosen place, filtered by a type tab (All, A,
 * B or C). The shared AMapUtil supplies the cached location, the map and the cloud searches.
 * Start-up data, tab clicks and camera moves all end in AMapUtil.search, whose answer comes back
 * to searchResult and becomes venue markers. Each finished camera move also runs a reverse
 * geocode, and its answer becomes the toolbar title. A separate location marker follows live fixes
 * through result, and a sensor helper that is registered on resume and dropped on pause is handed
 * that marker. Tapping a venue marker opens its info window, and tapping that window opens the
 * venue's detail screen.
 */
package com.sx.gymlink.ui.venue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;
import com.sx.gymlink.ui.venue.search.SearchAdressActivity;
import com.sx.gymlink.ui.venue.search.SearchLeagueActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.SensorEventHelper;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the map's location source, the reverse-geocode listener and the receiver of AMapUtil's
 * map, location and cloud callbacks, so every answer from these services lands back in this
 * fragment.
 */
public class VenueFragment extends BaseLazyFragment implements LocationSource, GeocodeSearch.OnGeocodeSearchListener, AMapUtil.AMapInterface, AMapUtil.MyLocationListener, AMapUtil.OnCloudListener {
    @BindView(R.id.venue_Map)
    TextureMapView venueMap;
    @BindView(R.id.tv_all_venue)
    TextView tvAllVenue;
    @BindView(R.id.view_all_venue)
    View viewAllVenue;
    @BindView(R.id.tv_a_venue)
    TextView tvAVenue;
    @BindView(R.id.view_a_venue)
    View viewAVenue;
    @BindView(R.id.tv_b_venue)
    TextView tvBVenue;
    @BindView(R.id.view_b_venue)
    View viewBVenue;
    @BindView(R.id.tv_c_venue)
    TextView tvCVenue;
    @BindView(R.id.view_c_venue)
    View viewCVenue;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_venue_search)
    TextView tvVenueSearch;
    @BindView(R.id.rv_all_venue)
    RelativeLayout rvAllVenue;
    @BindView(R.id.rv_a_venue)
    RelativeLayout rvAVenue;
    @BindView(R.id.rl_b_venue)
    RelativeLayout rlBVenue;
    @BindView(R.id.rl_c_venue)
    RelativeLayout rlCVenue;
    AMap aMap;
    /**
     * Set by activate and cleared by deactivate; while it is null, result ignores every location
     * fix.
     */
    OnLocationChangedListener mListener;
    GeocodeSearch geocoderSearch;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * The venue marker tapped most recently, kept so that a tap on bare map can hide its info
     * window.
     */
    Marker currentMarker;
    /**
     * Filter applied by searchResult: "All" keeps every venue, and any other value keeps only
     * venues whose custom type field equals it.
     */
    String type = "All";
    /**
     * Items of the last cloud result in their original order; each venue marker's snippet is an
     * index into this list.
     */
    List<CloudItem> cloudItems = new ArrayList<>();
    /**
     * Venue markers currently on the map, removed before the next result is drawn; the location
     * marker is not in this list.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Set when a place is picked in the address search, so the next successful reverse geocode
     * shows the picked name (searchName) instead of the nearest POI.
     */
    boolean isSearch = false;
    String searchName = "";

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Each tab case highlights by index (0 All, 1 A, 2 B, 3 C) and then searches with the
            // matching type string; the two values must stay in step.
            switch (v.getId()) {
                case R.id.toolbar_title:
                    // Request code 1 is the only one onActivityResult handles; it moves the camera
                    // to the picked place.
                    startActivityForResult(new Intent(mActivity, SearchAdressActivity.class), 1);
                    break;
                case R.id.tv_venue_search:
                    startAct(SearchLeagueActivity.class);
                    break;
                case R.id.rv_all_venue:
                    setSelected(0);
                    search("All");
                    break;
                case R.id.rv_a_venue:
                    setSelected(1);
                    search("A");
                    break;
                case R.id.rl_b_venue:
                    setSelected(2);
                    search("B");
                    break;
                case R.id.rl_c_venue:
                    setSelected(3);
                    search("C");
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_venue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarCompat.compatTransFragment(this, false);
        // The cached location's POI name is only a first title; the reverse geocode replaces it
        // later.
        if (AMapUtil.sLocation != null) {
            setTitle(AMapUtil.sLocation.getPoiName());
        } else {
            setTitle("");
        }
        // The map view needs its create call before getAMap or any other use of the map.
        venueMap.onCreate(savedInstanceState);

        // Only the first initView of this instance sets up location and the map; making this
        // fragment the location source leads the map to call activate.
        if (aMap == null) {
            AMapUtil.setmLocationOption(false);
            AMapUtil.getCurrentLocation(mActivity, this);
            AMapUtil.mlocationClient.startLocation();
            aMap = AMapUtil.getAMap(mActivity, venueMap, this);
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);
        }
        // The geocoder must exist before initData, which calls searchAdress on it.
        geocoderSearch = new GeocodeSearch(mActivity);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Starts with the All tab highlighted, which matches the initial value of type.
        setSelected(0);
        toolbarTitle.setOnClickListener(clickListener);
        rvAllVenue.setOnClickListener(clickListener);
        rvAVenue.setOnClickListener(clickListener);
        rlBVenue.setOnClickListener(clickListener);
        rlCVenue.setOnClickListener(clickListener);
        tvVenueSearch.setOnClickListener(clickListener);
        mSensorHelper = new SensorEventHelper(getContext());
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void initData() {
        // With no cached location nothing is searched here; the first camera move then drives the
        // first reverse geocode and venue search.
        if (AMapUtil.sLocation != null)
            searchAdress(AMapUtil.sLocation.getLatitude(), AMapUtil.sLocation.getLongitude());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deactivate runs only while the map view is still bound, and it stops the shared location
        // client.
        if (venueMap != null) {
            venueMap.onDestroy();
            deactivate();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (venueMap != null) {
            venueMap.onResume();
            // Restarts location updates after the pause.
            AMapUtil.mlocationClient.startLocation();
        }
        // The pause dropped the helper; a new one follows the orientation again.
        if (mSensorHelper == null)
            mSensorHelper = new SensorEventHelper(getContext());
        mSensorHelper.registerSensorListener();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (venueMap != null) {
            venueMap.onPause();
            AMapUtil.pause();
        }
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        // Cleared so that the first fix after resume recentres the camera; addMarker still reuses
        // the existing location marker.
        mFirstFix = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (venueMap != null) {
            venueMap.onSaveInstanceState(outState);
        }
    }

    /**
     * Types A and B get their own icons. Every other type value, including C and a missing one,
     * gets the C icon.
     */
    private void setPoint(LatLonPoint lonPoint, String type, String title, String snippet) {
        int img = 0;
        switch (type == null ? "C" : type) {
            case "A":
                img = R.mipmap.venue_agym;
                break;
            case "B":
                img = R.mipmap.venue_bgym;
                break;
            default:
                img = R.mipmap.venue_cgym;
                break;
        }
        LatLng point = new LatLng(lonPoint.getLatitude(), lonPoint.getLongitude());

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(point);
        // The snippet carries the item's index as text, and infoWindowClickListener parses it
        // back.
        markerOption.title(title).snippet(snippet);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), img)));
        // Keeping every added marker lets clearMarkers take it off the map before the next result
        // is drawn.
        markers.add(aMap.addMarker(markerOption));
    }


    /**
     * Stores the filter first, so it also applies to later results triggered by camera moves;
     * without a cached location the filter still changes but no search runs.
     */
    private void search(String type) {
        this.type = type;
        if (AMapUtil.sLocation != null)
            AMapUtil.search(mActivity, new LatLonPoint(AMapUtil.sLocation.getLatitude(), AMapUtil.sLocation.getLongitude()), this);
    }


    /**
     * Clamps the index to 0..3, so setSelected(7) highlights C and setSelected(-2) highlights All.
     * The chosen tab gets the deep text color and a visible indicator view, and the others get the
     * shallow color and an invisible one.
     */
    public void setSelected(int type) {
        if (type < 0) {
            type = 0;
        }
        if (type > 3) {
            type = 3;
        }
        switch (type) {
            case 0:
                tvAllVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
                tvAVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvBVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvCVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                viewAllVenue.setVisibility(View.VISIBLE);
                viewAVenue.setVisibility(View.INVISIBLE);
                viewBVenue.setVisibility(View.INVISIBLE);
                viewCVenue.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvAllVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvAVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
                tvBVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvCVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                viewAllVenue.setVisibility(View.INVISIBLE);
                viewAVenue.setVisibility(View.VISIBLE);
                viewBVenue.setVisibility(View.INVISIBLE);
                viewCVenue.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvAllVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvAVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvBVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
                tvCVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                viewAllVenue.setVisibility(View.INVISIBLE);
                viewAVenue.setVisibility(View.INVISIBLE);
                viewBVenue.setVisibility(View.VISIBLE);
                viewCVenue.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvAllVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvAVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvBVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
                tvCVenue.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
                viewAllVenue.setVisibility(View.INVISIBLE);
                viewAVenue.setVisibility(View.INVISIBLE);
                viewBVenue.setVisibility(View.INVISIBLE);
                viewCVenue.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void searchResult(CloudResult cloudResult) {
        LOG.GymLink(cloudResult.toString());
        // Old venue markers leave the map, then both lists are reset so that indices restart at 0
        // for this result.
        clearMarkers();
        markers.clear();
        cloudItems.clear();
        cloudItems.addAll(cloudResult.getClouds());
        if (cloudResult.getClouds().size() > 0 && cloudResult.getClouds() != null)
            for (int i = 0; i < cloudResult.getClouds().size(); i++) {
                // The type field may be absent. setPoint then draws the C icon under All, and with
                // a letter filter the equals check fails, so the venue is skipped.
                String type = cloudResult.getClouds().get(i).getCustomfield().get("type");
                // snippet 保存场馆在 cloudItems 中的下标
                if (this.type.equals("All")) {
                    // Example: with filter "B" and items of types A, B and C, only the second item
                    // is drawn, with snippet "1", so its info window still maps to cloudItems
                    // index 1.
                    setPoint(cloudResult.getClouds().get(i).getLatLonPoint(), type, cloudResult.getClouds().get(i).getTitle(), i + "");
                } else if (this.type.equals(type)) {
                    setPoint(cloudResult.getClouds().get(i).getLatLonPoint(), type, cloudResult.getClouds().get(i).getTitle(), i + "");
                }

            }
        else {
            // Shown when the result holds no venues.
            ToastUtils.showToastShort("附近尚未有合作场馆，我们正努力开发中- -");
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map after setLocationSource. If the cached location is a success, it
        // centres the camera there at zoom 16 before any live fix arrives.
        mListener = onLocationChangedListener;
        if (AMapUtil.sLocation != null)
            LOG.GymLink("定位点" + AMapUtil.sLocation.toStr());
        if (mListener != null && AMapUtil.sLocation != null) {
            // Error code 0 is the only case treated as a valid fix, here and in result.
            if (AMapUtil.sLocation.getErrorCode() == 0) {
                LOG.GymLink(AMapUtil.sLocation.getAddress());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AMapUtil.sLocation.getLatitude(), AMapUtil.sLocation.getLongitude()), 16f));
            } else {
                LOG.GymLink("定位失败");
            }
        }
    }

    private void clearMarkers() {
        // Only takes markers off the map; the caller clears the list itself.
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            marker.remove();
        }
    }

    @Override
    public void deactivate() {
        // This stops the shared location client; the client itself stays for the app's other
        // screens and for the next venue tab.
        if (AMapUtil.mlocationClient != null) {
            AMapUtil.mlocationClient.stopLocation();
        }
        mListener = null;
    }

    @Override
    public void mapClick(LatLng latLng) {
        // A map tap closes the open info window of the remembered marker, if it is showing.
        if (currentMarker != null && currentMarker.isInfoWindowShown()) {
            currentMarker.hideInfoWindow();
        }
    }

    @Override
    public void infoWindowClickListener(Marker marker) {
        // The snippet is the index written in searchResult; it matches cloudItems because both are
        // rebuilt from the same result.
        int index = Integer.parseInt(marker.getSnippet());
        CloudItem item = cloudItems.get(index);
        Bundle bundle = new Bundle();
        // Missing custom fields are passed on as empty strings.
        bundle.putString("venueID", item.getCustomfield().get("venueID") == null ? "" : item.getCustomfield().get("venueID"));
        bundle.putString("telephone", item.getCustomfield().get("phone") == null ? "" : item.getCustomfield().get("phone"));
        bundle.putString("avatar", item.getCustomfield().get("avatar") == null ? "" : item.getCustomfield().get("avatar"));
        bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
        bundle.putDouble("lon", item.getLatLonPoint().getLongitude());
        bundle.putString("name", item.getTitle());
        // Joins province, city, area and the item snippet with no separator and skips empty parts:
        // province X, an empty city, area Y and snippet Z give XYZ.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCustomfield().get("province")))
            stringBuffer.append(item.getCustomfield().get("province"));
        if (!TextUtils.isEmpty(item.getCustomfield().get("city")))
            stringBuffer.append(item.getCustomfield().get("city"));
        if (!TextUtils.isEmpty(item.getCustomfield().get("area")))
            stringBuffer.append(item.getCustomfield().get("area"));
        if (!TextUtils.isEmpty(item.getSnippet()))
            stringBuffer.append(item.getSnippet());
        bundle.putString("address", stringBuffer.toString().trim());
        startAct(VenueDetailActivity.class, bundle);
    }

    @Override
    public void markerClick(Marker marker) {
        LOG.GymLink(marker.getTitle());
        // Remembered so that mapClick can hide this info window later.
        currentMarker = marker;
        marker.showInfoWindow();
    }

    @Override
    public void mapChangeFinish(CameraPosition cameraPosition) {
        // The camera's target, not the user's location, becomes the point for the new title and
        // the venue search.
        LatLng latLng = cameraPosition.target;
        //根据经纬度得到地址名
        searchAdress(latLng.latitude, latLng.longitude);
    }

    @Override
    public void mapChange() {
        // This placeholder title stays until the reverse geocode answers.
        setTitle("正在获取地点....");
    }


    /**
     * Reverse geocodes the point with radius 200 for the title and, at the same time, runs the
     * venue cloud search around it with the current filter; both answers arrive asynchronously.
     */
    private void searchAdress(double lat, double lon) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        AMapUtil.search(mActivity, new LatLonPoint(lat, lon), this);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only code 1000 takes the success path, and any other code shows the failure title. A
        // success with no POIs near the point shows the failure title too.
        if (i == 1000) {
            if (!isSearch) {
                setTitle(regeocodeResult.getRegeocodeAddress().getPois().isEmpty() ? "获取地点失败"
                        : regeocodeResult.getRegeocodeAddress().getPois().get(0).toString());
            } else {
                setTitle(searchName);
                // Reset so that later camera moves go back to POI titles.
                isSearch = false;
            }
        } else {
            setTitle("获取地点失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data the map and title stay as they are.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                Bundle bundle = data.getExtras();
                // A missing coordinate reads as 0.0 from the bundle.
                double lat = bundle.getDouble("lat");
                double lon = bundle.getDouble("lon");
                searchName = bundle.getString("name");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16f));
                // Set after moveCamera. The title change happens later, in the reverse geocode
                // that the camera move triggers; the fix that follows the return leaves the camera
                // on the picked place.
                isSearch = true;
                mFirstFix = true;
                break;
        }
    }

    /**
     * The last successful fix received by result.
     */
    private AMapLocation aMapLocationMessage;
    /**
     * False until the first fix after start or resume, which places the location marker and
     * recentres the camera.
     */
    private boolean mFirstFix = false;
    /**
     * Created once by addMarker and moved by each later fix.
     */
    private Marker mLocMarker;
    /**
     * Created in initView and on resume, and set to null on pause; result checks it before handing
     * over the location marker.
     */
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;


    @Override
    public void result(AMapLocation aMapLocation) {
        // A fix is ignored outside the activate to deactivate span, and also when its error code
        // is not 0.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                aMapLocationMessage=aMapLocation;
                LatLng location = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                if (!mFirstFix) {
                    mFirstFix = true;
                    addMarker(location);
                    if (mSensorHelper != null)
                        mSensorHelper.setCurrentMarker(mLocMarker);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
                } else {
                    if (mCircle != null) {
                        mCircle.setCenter(location);
                        mCircle.setRadius(aMapLocation.getAccuracy());
                    }
                    mLocMarker.setPosition(location);
                }
            }
        }
    }

    private void addMarker(LatLng latlng) {
        // Returns early when the marker already exists, so the first fix after a resume reuses it
        // instead of adding a second one.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.icon_loc);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchors at the bitmap centre, so the middle of the icon sits on the fix.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle("mylocation");
    }
}
