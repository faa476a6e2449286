/*
 * Logs in with a phone number and a code, both strings, through GymLinkAPI.login and yields a
 * LoginBean. Nothing in this class stores the result.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.other.login.LoginBean;

import retrofit2.Retrofit;

import rx.Observable;

public class LoginClient extends BaseClient<LoginBean> {

    private String phone;
    private String code;

    public LoginClient(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Observable<LoginBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .login(phone, code);
    }
}
