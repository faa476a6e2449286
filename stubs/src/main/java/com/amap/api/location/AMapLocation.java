package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (AMap's location service is a device service that can't be had
 * here): an Android {@link Location} with AMap's error code.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The stand-in knows no street address for a fix. */
    public String getAddress() {
        return null;
    }

    public String toStr() {
        return "errorCode=" + errorCode + " lat=" + getLatitude() + " lon=" + getLongitude();
    }

    /** The stand-in knows no place name for a fix; the map names places by reverse geocoding. */
    public String getPoiName() {
        return null;
    }
}
