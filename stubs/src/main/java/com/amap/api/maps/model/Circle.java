/*
 * Center and radius are only stored here; nothing is drawn, unlike AMap's circle on the map.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's circle overlay.
 */
public class Circle {
    private LatLng center;
    private double radius;

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
