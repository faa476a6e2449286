/*
 * Follows one user, given a string id, through GymLinkAPI.focusUser. The result is a BaseBean
 * observable built from the Retrofit given to getApiObservable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class FocusUserClient extends BaseClient<BaseBean> {

    private String userId;

    public FocusUserClient(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .focusUser(userId);
    }
}
