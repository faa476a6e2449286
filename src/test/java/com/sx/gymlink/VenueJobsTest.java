/*
 * Exercises the venue tab's map: where the device stands decides which nearby venues appear as
 * markers, a type filter narrows them, and a marker's info window opens the venue's detail with
 * its id, phone and address. It also covers the no-venue case, the kept last good position after
 * location stops working, the address search that moves the map, and the venue search by name. The
 * static helpers standAt, map, venueMarkers and venueTab are shared with VenueDetailTest; standAt
 * must run before venueTab so the app sees the location at startup.
 */
package com.sx.gymlink;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;
import com.sx.gymlink.ui.venue.search.SearchAdressActivity;
import com.sx.gymlink.ui.venue.search.SearchLeagueActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The venue map: nearby venues by type, their detail, and the address and venue searches.
 */
public class VenueJobsTest extends AppTestBase {

    /** The device stands at the point, with location allowed, before the app starts. */
    static void standAt(double lat, double lon) {
        // Both coarse and fine permissions are granted and the GPS provider enabled, so the app
        // can receive the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    /**
     * The AMap instance behind the venue tab's map view, used to read markers, click them and read
     * the camera.
     */
    static AMap map(MainActivity main) {
        return ((TextureMapView) main.findViewById(R.id.venue_Map)).getMap();
    }

    /** The venue markers on the map (the location marker has no snippet). */
    static List<Marker> venueMarkers(MainActivity main) {
        List<Marker> venues = new ArrayList<>();
        for (Marker marker : map(main).getMapScreenMarkers()) {
            // The location marker has no snippet, so this filter keeps only venues.
            if (marker.getSnippet() != null) {
                venues.add(marker);
            }
        }
        return venues;
    }

    /**
     * Logs in, switches to the venue tab and waits for the nearby-venue request to finish before
     * returning.
     */
    static MainActivity venueTab(AppTestBase test, String phone) throws Exception {
        MainActivity main = test.logIn(phone);
        openTab(main, R.id.tv_tab_venue);
        settle();
        return main;
    }

    @Test
    public void mapShowsNearbyVenuesByTypeAndOpensOne() throws Exception {
        standAt(30.2741, 120.1551);
        MainActivity main = venueTab(this, "13800000001");
        // The toolbar title shows the place name of the current position.
        assertEquals("湖滨路口", text(main.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(3, venueMarkers(main).size());
        // The type button leaves only venues of that type, here one gym, drawn with the gym icon
        // resource.
        main.findViewById(R.id.rv_a_venue).performClick();
        settle();
        assertEquals(1, venueMarkers(main).size());
        Marker gym = venueMarkers(main).get(0);
        assertEquals("西湖健身中心", gym.getTitle());
        assertEquals(R.mipmap.venue_agym, shadowOf(gym.getIcon().getBitmap()).getCreatedFromResId());

        map(main).clickMarker(gym);
        TextureMapView view = (TextureMapView) main.findViewById(R.id.venue_Map);
        assertEquals("西湖健身中心", ((TextView) view.getChildAt(0)).getText().toString());
        view.getChildAt(0).performClick();
        VenueDetailActivity detail = next(main, VenueDetailActivity.class);
        // The info window click passes the venue's id, phone and address to the detail as string
        // extras.
        assertEquals("1", detail.getIntent().getStringExtra("venueID"));
        assertEquals("0571-88880001", detail.getIntent().getStringExtra("telephone"));
        assertEquals("浙江省杭州市西湖区湖滨路12号", detail.getIntent().getStringExtra("address"));
    }

    @Test
    public void noVenueNearSaysSo() throws Exception {
        // Far from every venue, the app shows a toast and the toolbar reports that getting the
        // place failed.
        standAt(39.9087, 116.3975);
        MainActivity main = venueTab(this, "13800000001");
        assertEquals("附近尚未有合作场馆，我们正努力开发中- -", latestToast());
        assertEquals("获取地点失败", text(main.getWindow().getDecorView(), R.id.toolbar_title));

        // a fix that fails later keeps the last good position
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openTab(main, R.id.tv_tab_find);
        openTab(main, R.id.tv_tab_venue);
        assertEquals(0, AMapUtil.sLocation.getErrorCode());
        assertEquals(39.9087, AMapUtil.sLocation.getLatitude(), 1e-6);
    }

    @Test
    public void addressTipsMoveTheMapAndVenueSearchFindsByNameAndDistance() throws Exception {
        standAt(30.2741, 120.1551);
        MainActivity main = venueTab(this, "13800000001");
        tap(main.findViewById(R.id.toolbar_title));
        SearchAdressActivity address = next(main, SearchAdressActivity.class);
        ((EditText) address.findViewById(R.id.et_search)).setText("东站");
        settle();
        RecyclerView tips = (RecyclerView) address.findViewById(R.id.rv_venue);
        assertEquals("杭州东站", text(row(tips, 0), R.id.tv_venue_name));
        tap(row(tips, 0).findViewById(R.id.venue_base));
        // The chosen tip is returned to the main screen as an activity result, which renames the
        // title and moves the camera to the tip's latitude.
        deliverResult(address, main);
        settle();
        assertEquals("杭州东站", text(main.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(30.2910, map(main).getCameraPosition().target.latitude, 1e-6);

        tap(main.findViewById(R.id.tv_venue_search));
        SearchLeagueActivity venues = next(main, SearchLeagueActivity.class);
        settle();
        RecyclerView list = (RecyclerView) venues.findViewById(R.id.rv_venue);
        // With no text the search lists all three nearby venues; typing a name fragment narrows it
        // to one.
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) venues.findViewById(R.id.et_search)).setText("滨江");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("滨江力量馆", text(row(list, 0), R.id.tv_venue_name));
        // This venue is farther away, so its distance is shown in kilometres.
        assertTrue(text(row(list, 0), R.id.tv_venue_far).endsWith("km"));
        tap(row(list, 0).findViewById(R.id.venue_base));
        assertEquals("4", next(venues, VenueDetailActivity.class).getIntent().getStringExtra("venueID"));
    }
}
