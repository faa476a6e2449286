/*
 * Loads the like list of one status through GymLinkAPI.getLikeList, keyed by the same status id
 * string the like and cancel-like clients take. The result is typed as LikeDetailBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.like.LikeDetailBean;

import retrofit2.Retrofit;

import rx.Observable;

public class LikeDetailClient extends BaseClient<LikeDetailBean> {

    private String statusId;

    public LikeDetailClient(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public Observable<LikeDetailBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getLikeList(statusId);
    }
}
