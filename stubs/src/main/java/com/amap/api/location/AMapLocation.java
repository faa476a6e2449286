package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (AMap's location service is a device service that can't be had
 * here): an Android {@link Location} with AMap's error code and address fields.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;
    private String address;
    private String poiName;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String toStr() {
        return "errorCode=" + errorCode + " lat=" + getLatitude() + " lon=" + getLongitude() + " address=" + address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
