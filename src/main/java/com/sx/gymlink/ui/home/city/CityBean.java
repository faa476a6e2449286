/*
 * Data for one city tile: its display name, image resource id and whether the prompt label shows.
 */
package com.sx.gymlink.ui.home.city;

public class CityBean {
    public String cityName;
    public int imgSourceId;
    public boolean isShowPrompt;

    public CityBean(String cityName, int imgSourceId, boolean isShowPrompt) {
        this.cityName = cityName;
        this.imgSourceId = imgSourceId;
        this.isShowPrompt = isShowPrompt;
    }
}
