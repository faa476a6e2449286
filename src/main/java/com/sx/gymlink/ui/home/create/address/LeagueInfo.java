/*
 * Plain data holder for one venue: numeric id, name, phone, coordinates, picture URL and address
 * parts. The first seven fields each have a getter and setter, and the three region fields have
 * getters only.
 */
package com.sx.gymlink.ui.home.create.address;

/**
 * A venue, as a league is built on one: where it is and how to reach it.
 */
public class LeagueInfo {
    private int id;
    private String name;
    private String phone;
    /**
     * Latitude and longitude stay 0.0 when never set, which is a real point on the map and not a
     * missing-value marker.
     */
    private double latitude;
    private double longitude;
    private String avatarUrl;
    private String address;
    /**
     * Province, city and area have no setters and nothing in this class assigns them, so through
     * these accessors they read as null unless filled from elsewhere.
     */
    private String province;
    private String city;
    private String area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
