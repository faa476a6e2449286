/*
 * Gson model for a token response: it maps the token string inside the "data" object, next to
 * whatever fields BaseBean maps.
 */
package com.sx.gymlink.ui.other;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class QiNiuYunTokenBean extends BaseBean {
    @SerializedName("data")
    public TokenBean data;

    public class TokenBean{
        @SerializedName("token")
        public String token;
    }

}
