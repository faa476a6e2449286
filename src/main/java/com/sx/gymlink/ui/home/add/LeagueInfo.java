/*
 * Holds one alliance entry from the server's data list; LeagueAdapter displays it and
 * AddLeagueActivity copies some of its fields into the trend screen's Bundle. Values come from the
 * all-field constructor, the setters, or the no-argument constructor plus direct field filling.
 */
package com.sx.gymlink.ui.home.add;

public class LeagueInfo {
    int id;
    String venueName;
    String allianceName;
    String avatarUrl;
    int amount;
    /**
     * Longitude and latitude go to AMapUtil.distance in latitude-then-longitude order to compute
     * the row's distance.
     */
    double longitude;
    double latitude;
    String groupID;

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * In this parameter list longitude comes before latitude.
     */
    public LeagueInfo(int id, String venueName, String allianceName, String avatarUrl, int amount, double longitude, double latitude, String groupID) {
        this.id = id;
        this.venueName = venueName;
        this.allianceName = allianceName;
        this.avatarUrl = avatarUrl;
        this.amount = amount;
        this.longitude = longitude;
        this.latitude = latitude;
        this.groupID = groupID;
    }

    public LeagueInfo() {
    }

    public int getId() {
        return id;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAmount() {
        return amount;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getGroupID() {
        return groupID;
    }
}
