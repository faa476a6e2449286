/*
 * Response for the follow-status query; data.isFocus is 0 when the venue is not followed.
 */
package com.sx.gymlink.ui.venue.detail;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class VenueFocusBean extends BaseBean {

    @SerializedName("data")
    public Data data;

    public class Data {
        int isFocus;
    }
}
