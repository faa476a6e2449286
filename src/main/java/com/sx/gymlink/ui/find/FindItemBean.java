/*
 * Gson models for the feed response: data holds one DataBean per post, pairing the post itself
 * with its comment and like lists. Each field maps to the JSON key named in its SerializedName,
 * and all fields are public and read directly by FindAdapter. Lists and strings may be null when a
 * key is absent, which the adapter checks for lists before use.
 */
package com.sx.gymlink.ui.find;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

public class FindItemBean extends BaseBean {

    @SerializedName("data")
    public List<DataBean> data;

    /**
     * One feed entry; the adapter reads dynamic without a null check, so a response without it
     * breaks binding.
     */
    public static class DataBean {

        @SerializedName("commentList")
        public List<CommentBean> commentList;
        @SerializedName("dynamic")
        public DynamicBean dynamic;
        @SerializedName("likeList")
        public List<LikeBean> likeList;

    }

    public static class DynamicBean {

        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("commentCount")
        public int commentCount;
        @SerializedName("content")
        public String content;
        @SerializedName("creatorID")
        public String creatorID;
        /**
         * The adapter multiplies this by 1000 before formatting, treating it as seconds.
         */
        @SerializedName("date")
        public long date;
        @SerializedName("id")
        public String id;
        @SerializedName("isLike")
        public boolean isLike;
        @SerializedName("likeCount")
        public int likeCount;
        @SerializedName("name")
        public String name;
        /**
         * Width and height are floats so the adapter's height-to-width ratio keeps its fraction;
         * zero or less leaves the image box square.
         */
        @SerializedName("width")
        public float width;
        @SerializedName("height")
        public float height;
        /**
         * Relative image paths; the adapter prefixes the image host and loads only the first.
         */
        @SerializedName("imageList")
        public List<String> imageList;

    }

    public static class CommentBean {
        /**
         * avatarUrl : 头像地址
         * content : 内容
         * date : 评论时间（时间戳）
         * id : 评论者的userId
         * name : 名字
         * replyList : []
         */

        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("content")
        public String content;
        @SerializedName("date")
        public long date;
        /**
         * Compared with the stored user's id to decide whether the opened page is the user's own.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("replyList")
        public List<Object> replyList;

    }

    public static class LikeBean {
        /**
         * avatarUrl : 头像地址
         * id : userId
         * name : 名字
         */

        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;

    }
}
