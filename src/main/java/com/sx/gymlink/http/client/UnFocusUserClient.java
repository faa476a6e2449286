/*
 * Removes the focus on one user by passing focusUserId to unFocusUser and returning the BaseBean
 * reply as an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class UnFocusUserClient extends BaseClient<BaseBean> {


    /**
     * The id of the user to stop focusing; it is fixed once the constructor runs.
     */
    private String focusUserId;

    public UnFocusUserClient(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .unFocusUser(focusUserId);
    }
}
