package com.amap.api.services.cloud;

import java.util.ArrayList;

/**
 * Stand-in for AMap's cloud search answer: the rows found.
 */
public class CloudResult {
    private final ArrayList<CloudItem> clouds;

    public CloudResult(ArrayList<CloudItem> clouds) {
        this.clouds = clouds;
    }

    public ArrayList<CloudItem> getClouds() {
        return clouds;
    }
}
