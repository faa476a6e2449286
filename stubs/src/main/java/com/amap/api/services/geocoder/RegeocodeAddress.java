package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for AMap's reverse geocoding address: the places found, nearest first.
 */
public class RegeocodeAddress {
    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
