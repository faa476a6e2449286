package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

/**
 * Stand-in for one row of AMap's cloud table: a venue of the backend stand-in.
 */
public class CloudItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    private final HashMap<String, String> customfield;

    public CloudItem(String title, String snippet, LatLonPoint point, HashMap<String, String> customfield) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.customfield = customfield;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public HashMap<String, String> getCustomfield() {
        return customfield;
    }
}
