/*
 * Holds a venue's name, address and distance text as plain strings. Values are set through the
 * three-argument constructor or individual setters and read back through getters, with no checking
 * or conversion.
 */
package com.sx.gymlink.ui.venue.search;

public class VenueInfo {
    String venueName,venueAdress,far;

    public void setFar(String far) {
        this.far = far;
    }

    public void setVenueAdress(String venueAdress) {
        this.venueAdress = venueAdress;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public VenueInfo(String venueName, String venueAdress, String far) {
        this.venueName = venueName;
        this.venueAdress = venueAdress;
        this.far = far;
    }

    public VenueInfo() {
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenueAdress() {
        return venueAdress;
    }

    public String getFar() {
        return far;
    }
}
