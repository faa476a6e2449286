package com.amap.api.services.cloud;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for AMap's cloud search (AMap's hosts can't be had here): it asks the backend stand-in
 * for the venues of the table around a point or in a city, and answers with code 1000 on success
 * (on a failure, no rows and the failure's code).
 */
public class CloudSearch {
    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int code);

        void onCloudItemDetailSearched(CloudItemDetail detail, int code);
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final String city;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
            this.city = null;
        }

        public SearchBound(String city) {
            this.center = null;
            this.radius = 0;
            this.city = city;
        }
    }

    public static class Query {
        final String tableId;
        final String keyword;
        final SearchBound bound;

        public Query(String tableId, String keyword, SearchBound bound) throws AMapException {
            if (tableId == null || tableId.isEmpty() || bound == null) {
                throw new AMapException("无效的参数");
            }
            this.tableId = tableId;
            this.keyword = keyword;
            this.bound = bound;
        }
    }

    private OnCloudSearchListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's own CloudSearch, which keeps it.
     */
    public CloudSearch(Context context) {
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    public void searchCloudAsyn(Query query) {
        SearchBound bound = query.bound;
        ServiceHost.ask("cloud", new String[]{"table", query.tableId, "keywords", query.keyword,
                "lat", bound.center == null ? null : String.valueOf(bound.center.getLatitude()),
                "lon", bound.center == null ? null : String.valueOf(bound.center.getLongitude()),
                "radius", bound.center == null ? null : String.valueOf(bound.radius),
                "city", bound.city}, new ServiceHost.Answer() {
            @Override
            public void done(JSONObject json, int code) {
                ArrayList<CloudItem> items = new ArrayList<>();
                if (json != null) {
                    JSONArray rows = json.optJSONArray("datas");
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject row = rows.optJSONObject(i);
                        HashMap<String, String> fields = new HashMap<>();
                        Iterator<String> keys = row.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            fields.put(key, row.optString(key));
                        }
                        items.add(new CloudItem(row.optString("name"), row.optString("address"),
                                new LatLonPoint(row.optDouble("latitude"), row.optDouble("longitude")), fields));
                    }
                }
                if (listener != null) {
                    listener.onCloudSearched(new CloudResult(items), code);
                }
            }
        });
    }
}
