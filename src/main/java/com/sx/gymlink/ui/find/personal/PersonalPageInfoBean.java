/*
 * Gson model for a user's profile reply: the common fields of BaseBean plus one data object
 * holding nickname, avatar, counts, place, gender and whether the user is followed.
 */
package com.sx.gymlink.ui.find.personal;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class PersonalPageInfoBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * The server's nickname key is stored in the field name.
         */
        @SerializedName("nickname")
        public String name;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        @SerializedName("fansCount")
        public String fansCount;

        @SerializedName("focusCount")
        public String focusCount;

        @SerializedName(value = "isFocus")
        public boolean isFocus;

        @SerializedName("city")
        public String city;

        @SerializedName("province")
        public String province;

        @SerializedName("gender")
        public String gender;

    }

}
