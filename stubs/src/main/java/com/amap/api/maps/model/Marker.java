package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker: a point with a title on the stand-in map.
 */
public class Marker {
    private String title;

    public Marker(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
