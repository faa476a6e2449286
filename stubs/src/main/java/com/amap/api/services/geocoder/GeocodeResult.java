package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's geocoding answer; the app asks for none.
 */
public class GeocodeResult {
}
