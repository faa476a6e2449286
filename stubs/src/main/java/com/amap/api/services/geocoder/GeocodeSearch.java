package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.ServiceHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's geocoding (AMap's hosts can't be had here): the places near a point come
 * from the backend stand-in's place data, nearest first, with code 1000 on success.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        ServiceHost.ask("regeo", new String[]{"lat", String.valueOf(query.point.getLatitude()),
                "lon", String.valueOf(query.point.getLongitude()), "radius", String.valueOf(query.radius)}, new ServiceHost.Answer() {
            @Override
            public void done(JSONObject json, int code) {
                List<PoiItem> pois = new ArrayList<>();
                JSONArray rows = json == null ? null : json.optJSONArray("pois");
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    // Only each place's name is kept, whereas AMap's places also carry a location,
                    // an address and a distance.
                    pois.add(new PoiItem(rows.optJSONObject(i).optString("name")));
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(code == 1000 ? new RegeocodeResult(new RegeocodeAddress(pois)) : null, code);
                }
            }
        });
    }
}
