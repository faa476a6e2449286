/*
 * Gson model for the followed-venue response: the base response fields plus a data array of
 * venues, read by their JSON field names.
 */
package com.sx.gymlink.ui.mine.venue;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

/**
 * The venues I follow.
 */
public class FollowVenueBean extends BaseBean {
    @SerializedName("data")
    public List<VenueBean> data;

    public static class VenueBean {
        /**
         * id is a String here but an int in LeagueInfo, so the two need conversion to be compared.
         */
        public String id;
        public String phone;
        public double latitude;
        public double longitude;
        public String name;
        public String province;
        public String city;
        public String area;
        public String address;
        public String avatarUrl;
    }
}
