/*
 * Venue files response: the base status fields plus the file item list read from "data".
 */
package com.sx.gymlink.ui.venue.detail.files;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

public class VenueFilesBean extends BaseBean {

    @SerializedName("data")
    public List<VenueFilesInfo> data;
}
