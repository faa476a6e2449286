/*
 * Response body of a venue search. Gson fills data from the "data" key; statusCode and
 * errorMessage are inherited from BaseBean.
 */
package com.sx.gymlink.ui.home.create.address;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.ArrayList;

public class SearchVenueBean extends BaseBean {

    @SerializedName("data")
    public ArrayList<LeagueInfo> data;

    public void setData(ArrayList<LeagueInfo> data) {
        this.data = data;
    }

    public SearchVenueBean(ArrayList<LeagueInfo> data) {
        this.data = data;
    }

    public SearchVenueBean() {
    }

    public  ArrayList<LeagueInfo> getData() {
        return data;

    }
}
