/*
 * Gson model of the create-league reply: data carries the new league's id, name and group id, and
 * the status fields come from BaseBean.
 */
package com.sx.gymlink.ui.home.create.mes;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class CreateLeagueBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("allianceName")
        public String allianceName;
        @SerializedName("groupID")
        public String groupID;
    }




}
