/*
 * Fetches account status through getUserAccountStatus as a UserAccountBean; the call takes no
 * arguments, so the class declares no fields or constructor.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.UserAccountBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UserAccountClient extends BaseClient<UserAccountBean> {

    @Override
    public Observable<UserAccountBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getUserAccountStatus();
    }
}
