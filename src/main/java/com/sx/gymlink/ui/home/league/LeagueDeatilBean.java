/*
 * Gson maps the league-detail response onto this bean: the inherited status fields plus a nested
 * data object holding the league's name, announcement, avatar path, chat group id, membership
 * flags, leader, venue and members.
 */
package com.sx.gymlink.ui.home.league;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.ArrayList;

public class LeagueDeatilBean extends BaseBean {


    @SerializedName("data")
    public DataBean data;

    public class DataBean {

        @SerializedName("allianceName")
        public String allianceName;
        @SerializedName("announcement")
        public String announcement;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("groupID")
        public String groupID;
        /**
         * The detail screen reads isJoin and isLeader as flags: isJoin 0 means the current user
         * has not joined, and isLeader 0 marks a member who is not the leader.
         */
        @SerializedName("isJoin")
        public int isJoin;
        @SerializedName("isLeader")
        public int isLeader;
        @SerializedName("leader")
        public  String leader;
        @SerializedName("member")
        public ArrayList<MemberInfo> member;
        @SerializedName("venueName")
        public String venueName;

    }

}
