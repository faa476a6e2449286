package com.amap.api.services.cloud;

/**
 * Stand-in for AMap's cloud detail answer; the app asks for none.
 */
public class CloudItemDetail {
}
