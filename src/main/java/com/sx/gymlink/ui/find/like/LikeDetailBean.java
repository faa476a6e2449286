/*
 * Response body of the like list request: the inherited status fields plus the likers under the
 * JSON key data.
 */
package com.sx.gymlink.ui.find.like;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;

import java.util.List;

public class LikeDetailBean extends BaseBean {

    @SerializedName("data")
    public List<FindItemBean.LikeBean> data;
}
