/*
 * Requests a verification code for a phone number through getVerifyCode and returns the BaseBean
 * reply as an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class VerifyCodeClient extends BaseClient<BaseBean> {

    /**
     * Sent unchanged; this class makes no format check on the number.
     */
    private String phone;

    public VerifyCodeClient(String phone) {
        this.phone = phone;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class).
                getVerifyCode(phone);
    }
}
