package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's place: its name, which toString gives, as AMap's does.
 */
public class PoiItem {
    private final String title;

    PoiItem(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
