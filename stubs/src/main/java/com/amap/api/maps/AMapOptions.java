package com.amap.api.maps;

/**
 * Stand-in for AMap's map options: the zoom control's place.
 */
public class AMapOptions {
    public static final int ZOOM_POSITION_RIGHT_CENTER = 1;
}
