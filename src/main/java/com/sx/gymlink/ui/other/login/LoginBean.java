/*
 * Gson model of the login response: statusCode and errorMessage come from BaseBean, and the "data"
 * object maps to DataBean, which holds profile fields, the session token and the hxAccount and
 * hxPassword that LoginActivity uses after a successful login.
 */
package com.sx.gymlink.ui.other.login;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class LoginBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;


    public class DataBean {

        @SerializedName("alliance")
        public int alliance;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("block")
        public int block;
        @SerializedName("city")
        public String city;
        @SerializedName("gender")
        public String gender;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("token")
        public String token;
        /**
         * The JSON key "id" is stored in the field userId.
         */
        @SerializedName("id")
        public String userId;
        @SerializedName("phone")
        public String phone;
        @SerializedName("province")
        public String province;

        @SerializedName("hxAccount")
        public String hxAccount;

        @SerializedName("hxPassword")
        public String hxPassword;


    }
}
