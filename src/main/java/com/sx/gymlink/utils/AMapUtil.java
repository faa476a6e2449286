/*
 * Wraps the AMap location and map SDK in static helpers that share one location client and two
 * location fields. init creates mlocationClient, sets single-shot options and starts a first fix;
 * setmLocationOption, singleLoc, pause and destory use the client without a null check, so init
 * must run before them. Each successful fix stores coordinates in locInfo, saves them to the
 * "city" preferences and updates sLocation. getAMap configures a map centred on locInfo and
 * forwards its UI events to an AMapInterface, while search runs an asynchronous cloud map query.
 * distance and the two navigation launchers read sLocation as their starting point.
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.hyphenate.easeui.R;
import com.sx.gymlink.LocInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class AMapUtil {
    /**
     * Starts null. It takes the first result of any kind, and after that only results whose error
     * code is 0.
     */
    public static AMapLocation sLocation = null;//高德地图当前的位置

    /**
     * One client shared by every location call. It is null until init runs, and getCurrentLocation
     * does nothing while it is null.
     */
    public static AMapLocationClient mlocationClient;

    /**
     * Holds the coordinates from the last callback whose error code was 0: the real fix, or the
     * saved ones when the fix is unusable. getAMap centres new maps here.
     */
    public static LocInfo locInfo=new LocInfo();
    /**
     * Starts one fix with no listener, so sLocation and locInfo fill in asynchronously after this
     * returns.
     */
    public static void init(Context context) {
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        setmLocationOption(true);
        getCurrentLocation(context,null);
    }


    /**
     * Holds the mode last passed to setmLocationOption. The callback reads it when each result
     * arrives and stops the client while it is true.
     */
    public static boolean isSingleLoc = true;

    /**
     * Stores the mode and pushes fresh options to the client. Because the callback reads the field
     * only when results arrive, changing it while updates run changes whether the next result
     * stops the client.
     */
    public static void setmLocationOption(boolean isSingleLoc) {
        AMapUtil.isSingleLoc = isSingleLoc;
        mlocationClient.setLocationOption(getDefaultOption(isSingleLoc));
    }
    /**
     * 默认的定位参数
     * */
    private static AMapLocationClientOption getDefaultOption(boolean isSingleLoc) {
        // Uses high-accuracy mode with address lookup and cached results allowed. Once-location
        // follows isSingleLoc, so passing false keeps updates coming until pause.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(isSingleLoc);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * Forces single-shot mode before starting, so the client is stopped once the first result
     * arrives.
     */
    public static void singleLoc(Context context, MyLocationListener listener) {
        setmLocationOption(true);
        getCurrentLocation(context, listener);
    }

    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);
    }

    /**
     * Setting the listener replaces any earlier one on the shared client, so only the latest
     * caller's listener is notified. Each callback logs and stores the position first, then
     * updates sLocation, then calls listener, which may be null.
     */
    public static void getCurrentLocation(Context context, final MyLocationListener listener) {
        if (mlocationClient != null) {
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null != aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            StringBuffer sb = new StringBuffer();
                            sb.append("time : ");
                            sb.append(aMapLocation.getTime());
                            sb.append("\nerror code : ");
                            sb.append(aMapLocation.getErrorCode());
                            if (aMapLocation.getErrorInfo() != null) {
                                sb.append("\n详细错误信息:");
                                sb.append(aMapLocation.getErrorInfo());
                            }
                            SharedPreferences sp = context.getSharedPreferences("city", Context.MODE_PRIVATE);

                            // A fix whose longitude or latitude equals Double.MIN_VALUE is not
                            // used. Instead locInfo takes the saved coordinates, or 30.26 and
                            // 120.19 when nothing is saved, and isLoc becomes false.
                            if (aMapLocation.getLongitude() != Double.MIN_VALUE
                                    && aMapLocation.getLatitude() != Double.MIN_VALUE) {
                                locInfo.lat = aMapLocation.getLatitude();
                                locInfo.lon = aMapLocation.getLongitude();
                                // Coordinates are saved as floats, so only about seven significant
                                // digits survive a save and reload.
                                sp.edit()
                                        .putFloat("lat", (float) locInfo.lat)
                                        .putFloat("lon", (float) locInfo.lon)
                                        .apply();
                                locInfo.setLoc(true);
                            } else {
                                locInfo.lat = sp.getFloat("lat", 30.26f);
                                locInfo.lon = sp.getFloat("lon", 120.19f);
                                // Writes the fallback back, so the defaults are persisted after
                                // the first unusable fix.
                                sp.edit()
                                        .putFloat("lat", (float) locInfo.lat)
                                        .putFloat("lon", (float) locInfo.lon)
                                        .apply();
                                locInfo.setLoc(false);
                            }
                            sb.append("\n定位：");
                            sb.append(locInfo.isLoc() + "");
                            sb.append("\nlatitude : ");
                            sb.append(locInfo.lat);
                            sb.append("\nlongitude : ");
                            sb.append(locInfo.lon);
                            sb.append("\n地址：: ");
                            sb.append(aMapLocation.getAddress());
                            LOG.LOC(sb.toString());
                        }
                        // This also runs for failed results, so a single-shot request stops even
                        // when the error code is non-zero.
                        if (isSingleLoc) {
                            mlocationClient.stopLocation();
                        }
                        // A failed result keeps the last good position.
                        if (sLocation == null || aMapLocation.getErrorCode() == 0) {
                            sLocation = aMapLocation;
                        }
                        // The listener receives every non-null result, including failures, so
                        // callers check getErrorCode themselves.
                        if (listener != null) {
                            listener.result(aMapLocation);
                        }
                    }
                }
            });
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops updates on the shared client. A later getCurrentLocation starts it again.
     */
    public static void pause() {
        mlocationClient.stopLocation();
    }

    /**
     * Releases the shared client; the mlocationClient field itself is not reset.
     */
    public static void destory() {
        mlocationClient.onDestroy();
    }


    /**
     * Sets up the map from mapView and routes its events to aMapInterface, which must be non-null
     * because every listener calls it directly. The camera opens at zoom 16 on locInfo, so the map
     * starts wherever the last location callback left it.
     */
    public static AMap getAMap(final Context context, TextureMapView mapView, final AMapInterface aMapInterface) {
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放控件
        aMap.getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locInfo.getLat(), locInfo.getLon()), 16));
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // The info window is a centred TextView with the marker title on the
                // venue_info_window background. getInfoContents returns null, so this view
                // supplies the whole window.
                TextView textView = new TextView(context);
                textView.setText(marker.getTitle());
                textView.setTextColor(context.getResources().getColor(R.color.text_deep));
                textView.setBackgroundResource(com.sx.gymlink.gymlinkproject.R.drawable.venue_info_window);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                aMapInterface.infoWindowClickListener(marker);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                aMapInterface.markerClick(marker);
                // Returning true marks the click as consumed, so the SDK's default marker handling
                // does not run after markerClick.
                return true;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                aMapInterface.mapClick(latLng);
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //每当滑动就调用
                aMapInterface.mapChange();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //地图位置稳定后调用
                aMapInterface.mapChangeFinish(cameraPosition);
            }
        });
        return aMap;
    }

    /*
     * 用来实现ui事件监听调用
     * */
    public interface AMapInterface {
        void markerClick(Marker marker);

        void infoWindowClickListener(Marker marker);

        void mapClick(LatLng latLng);

        void mapChange();

        void mapChangeFinish(CameraPosition cameraPosition);
    }


    /**
     * 根据地址数据查询云图
     *
     * @param context
     */
    public static void search(Context context, final LatLonPoint latlng, final OnCloudListener listener) {
        // Wraps the point in a circular bound with a 5000 metre radius, so items within 5 km of
        // latlng are searched.
        search(context, listener,
                new CloudSearch.SearchBound(latlng, 5000));
    }


    /**
     * 按照自定义店铺的方式查询地图
     *
     * @param context
     * @param listener
     * @param bound
     */
    public static void search(final Context context, final OnCloudListener listener, CloudSearch.SearchBound bound) {
        // A new CloudSearch is built on each call, so overlapping searches each keep their own
        // listener.
        CloudSearch mCloudSearch = new CloudSearch(context);
        /**
         * 设置异步监听
         * 可以异步回调执行语句
         */
        mCloudSearch.setOnCloudSearchListener(new CloudSearch.OnCloudSearchListener() {
            @Override
            public void onCloudSearched(CloudResult cloudResult, int i) {
                // Logs the error code and forwards the result whatever the code is, so listener
                // must be non-null and must check the result itself.
                LOG.GymLink(i + "错误码");
                listener.searchResult(cloudResult);
            }

            @Override
            public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

            }
        });
        try {
            // The table key comes from the CloudMapKey string resource and the keyword is empty.
            // If building the query throws AMapException, the trace is printed and listener is
            // never called.
            CloudSearch.Query mQuery = new CloudSearch.Query(context.getString(com.sx.gymlink.gymlinkproject.R.string.CloudMapKey), "", bound);
            //异步查询
            mCloudSearch.searchCloudAsyn(mQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    public static float distance(double lat, double lon) {
        // Returns the straight-line distance in metres from (lat, lon) to sLocation, which a
        // location callback must already have set.
        return AMapUtils.calculateLineDistance(new LatLng(lat, lon), new LatLng(AMapUtil.sLocation.getLatitude(), AMapUtil.sLocation.getLongitude()));
    }

    /*
     * 查询回调
     * */
    public interface OnCloudListener {
        void searchResult(CloudResult cloudResult);
    }

    /*------------------------------------------------------------------*/
    /*
     * 开始第三方地图导航
     * */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Makes a linear scan over every installed package. A null package list leaves
            // packageNames empty, so the method returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Builds an intent: URI for Baidu Map driving directions from sLocation to the end point, with
     * fixed start and end labels, then starts it. Every exception is caught and ignored, including
     * a failed parse that leaves intent null, so the call does nothing visible when the activity
     * cannot start.
     */
    public static void startBDNeagver(Context context, double endLat, double endLong) {
        try {
            Intent intent = null;
            StringBuffer sbs = new StringBuffer();
            sbs.append("intent://map/direction?");
            // Declares the coordinates as gcj02, the system AMap returns, so sLocation and the end
            // point are passed without conversion.
            sbs.append("coord_type=gcj02");
            //起点
            sbs.append("&origin=");
            sbs.append("latlng:");
            sbs.append(AMapUtil.sLocation.getLatitude());
            sbs.append(",");
            sbs.append(AMapUtil.sLocation.getLongitude());
            sbs.append("|name:");
            sbs.append("起点");
            //终点
            sbs.append("&destination=");
            sbs.append("latlng:");
            sbs.append(endLat);
            sbs.append(",");
            sbs.append(endLong);
            sbs.append("|name:");
            sbs.append("终点");
            sbs.append("&mode=driving");
            // The #Intent;...;end suffix makes Intent.getIntent build an intent with the bdapp
            // scheme aimed at the named package.
            sbs.append("&referer=Autohome#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            try {
                intent = Intent.getIntent(sbs.toString());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void startAMapNeagver(Context context, double endLat, double endLong, String endName) {
        try {
            StringBuffer sbs = new StringBuffer();
            sbs.append("androidamap://route?");
            sbs.append("sourceApplication=");
            sbs.append(context.getString(com.chad.library.R.string.app_name));
            //起点
            sbs.append("&slat=");
            sbs.append(AMapUtil.sLocation.getLatitude());
            sbs.append("&slon=");
            sbs.append(AMapUtil.sLocation.getLongitude());
            sbs.append("&sname=");
            sbs.append("起点");
            //终点
            sbs.append("&dlat=");
            sbs.append(endLat);
            sbs.append("&dlon=");
            sbs.append(endLong);
            sbs.append("&name=");
            sbs.append(Uri.encode(endName));
            sbs.append("&dev=0&m=0&t=2");
            Intent intent = Intent.getIntent(sbs.toString());
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
