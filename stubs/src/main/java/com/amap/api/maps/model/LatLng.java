package com.amap.api.maps.model;

/**
 * Stand-in for AMap's coordinate (AMap's map is a native renderer that can't be had here).
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
