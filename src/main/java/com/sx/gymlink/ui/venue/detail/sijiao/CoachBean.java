/*
 * Coach list response: the base status fields plus the coach list read from "data".
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.ArrayList;

public class CoachBean extends BaseBean {

    @SerializedName("data")
    ArrayList<CoachInfo> data;
}
