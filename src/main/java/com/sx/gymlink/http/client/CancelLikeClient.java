/*
 * Cancels a like on one status. getApiObservable builds the GymLinkAPI proxy from the given
 * Retrofit and returns cancelALike for the status id as a BaseBean observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class CancelLikeClient extends BaseClient<BaseBean> {

    private String statusId;

    public CancelLikeClient(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .cancelALike(statusId);
    }
}
