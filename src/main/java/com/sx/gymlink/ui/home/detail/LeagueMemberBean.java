/*
 * Response body for the member list request, holding the base status fields plus the members under
 * the JSON key "data".
 */
package com.sx.gymlink.ui.home.detail;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.home.league.MemberInfo;

import java.util.ArrayList;

public class LeagueMemberBean extends BaseBean{

    @SerializedName("data")
    public ArrayList<MemberInfo> data;
}
