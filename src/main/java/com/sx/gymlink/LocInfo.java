package com.sx.gymlink;

/**
 * The last position: a real fix when isLoc(), else the saved or default one.
 */
public class LocInfo {
    public double lat = 30.26;
    public double lon = 120.19;
    private boolean loc;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLoc(boolean loc) {
        this.loc = loc;
    }

    public boolean isLoc() {
        return loc;
    }
}
