package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's reverse geocoding answer.
 */
public class RegeocodeResult {
    /**
     * Holds only the address; AMap's result also gives back its query.
     */
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
