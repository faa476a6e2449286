package com.sx.gymlink.ui.home;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

/**
 * The home page: the leagues I belong to.
 */
public class HomeBean extends BaseBean {
    @SerializedName("data")
    public List<HomeLeaguesInfo> data;
}
