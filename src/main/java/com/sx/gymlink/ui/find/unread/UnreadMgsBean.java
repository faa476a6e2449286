package com.sx.gymlink.ui.find.unread;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The likes and comments on my statuses that I have not read yet.
 */
public class UnreadMgsBean extends BaseBean {
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /** the status acted on */
        public String statusId;
        /** its first picture */
        public String imageUrl;
        /** who acted */
        public String userId;
        public String nickname;
        public String avatarUrl;
        /** "1" a like, "2" a comment */
        public String type;
        public String content;
        public long date;
    }
}
