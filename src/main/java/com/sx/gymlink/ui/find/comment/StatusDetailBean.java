/*
 * Gson-mapped response for one status post: its author, time, like count and like state, text,
 * images and the users who liked it.
 */
package com.sx.gymlink.ui.find.comment;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;

import java.util.List;

public class StatusDetailBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    /**
     * Declared as a non-static inner class, unlike the nested types in CommentBean.
     */
    public class DataBean {

        @SerializedName("id")
        public String id;
        @SerializedName("creatorID")
        public String creatorID;
        @SerializedName("name")
        public String name;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("date")
        public long date;
        @SerializedName("likeCount")
        public int likeCount;
        @SerializedName("height")
        public float height;
        @SerializedName("width")
        public float width;
        @SerializedName("isLike")
        public boolean isLike;
        @SerializedName("content")
        public String content;
        /**
         * One string per image entry.
         */
        @SerializedName("imageList")
        public List<String> imageList;
        /**
         * Reuses the like entry type from FindItemBean.
         */
        @SerializedName("likeList")
        public List<FindItemBean.LikeBean> likeList;
    }
}
