/*
 * Server reply for a profile update: the base status fields plus the updated user data.
 */
package com.sx.gymlink.ui.mine.info;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.other.login.LoginBean;

public class PersonalInfoBean extends BaseBean{

    @SerializedName("data")
    public LoginBean.DataBean data;

}
