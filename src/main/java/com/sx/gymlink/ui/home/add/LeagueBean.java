/*
 * Server response for both the alliance search and the recommendations, with the alliances in
 * data.
 */
package com.sx.gymlink.ui.home.add;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.ArrayList;

public class LeagueBean extends BaseBean {
    @SerializedName("data")
    public ArrayList<LeagueInfo> data;
}
