/*
 * Gson-mapped response holding a list of comments, each with its author, time, text and nested
 * replies; CommentDetailAdapter draws one row per DataBean and one reply line per ReplyBean.
 */
package com.sx.gymlink.ui.find.comment;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

public class CommentBean extends BaseBean {

    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("id")
        public String id;
        @SerializedName("uid")
        public String uid;
        @SerializedName("name")
        public String name;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        /**
         * CommentDetailAdapter multiplies this by 1000 before passing it to DateUtils.getDateTime.
         */
        @SerializedName("date")
        public long date;
        @SerializedName("content")
        public String content;
        /**
         * May be null or empty; the adapter then hides the reply list for that comment.
         */
        @SerializedName("replyList")
        public List<ReplyBean> replyList;
    }

    /**
     * uid and name belong to the replier, replyID and replyName to the user replied to.
     */
    public static class ReplyBean {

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
    }
}
