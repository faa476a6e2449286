/*
 * Gson model of the venue comment response: data holds comments, each with its author, text, time
 * and replies. Each field is mapped from the JSON key given in its @SerializedName.
 */
package com.sx.gymlink.ui.venue.detail.comments;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

/**
 * 场馆评论详情数据
 */
public class VenueCommentBean extends BaseBean{

    public VenueCommentBean() {
    }

    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        public DataBean() {

        }

        @SerializedName("id")
        public String id;

        @SerializedName("uid")
        public String uid;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        @SerializedName("name")
        public String name;

        @SerializedName("content")
        public String content;

        /**
         * The adapter multiplies this by 1000 before formatting, so it is treated as seconds.
         */
        @SerializedName("date")
        public long date;

        /**
         * May be absent or empty; the adapter then hides the reply list.
         */
        @SerializedName("replyList")
        public List<ReplyBean> replyList;
    }

    /**
     * uid and name identify who wrote the reply, and replyID and replyName identify who was
     * replied to; the adapter links each name to its id.
     */
    public static class ReplyBean {
        public ReplyBean() {

        }

        @SerializedName("id")
        public String id;

        @SerializedName("uid")
        public String uid;

        @SerializedName("name")
        public String name;

        @SerializedName("replyID")
        public String replyID;

        @SerializedName("replyName")
        public String replyName;

        @SerializedName("content")
        public String content;

        @SerializedName("peresonType")
        public String peresonType;
    }


}
