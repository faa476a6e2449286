/*
 * Response body for a publish request: the base response fields plus the created item read from
 * "data".
 */
package com.sx.gymlink.ui.find.published;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;

public class PublishStatusBean extends BaseBean {
    @SerializedName("data")
    public FindItemBean.DataBean data;
}
