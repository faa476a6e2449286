/*
 * Response for the fans and follow lists: the JSON "data" array of users, plus BaseBean's status
 * fields.
 */
package com.sx.gymlink.ui.find.fans;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;

import java.util.List;

public class FansDetailBean extends BaseBean {

    @SerializedName("data")
    public List<FindItemBean.LikeBean> data;
}
