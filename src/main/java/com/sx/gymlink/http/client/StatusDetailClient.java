/*
 * Fetches the detail of one status by statusId and emits it as a StatusDetailBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.comment.StatusDetailBean;

import retrofit2.Retrofit;

import rx.Observable;

public class StatusDetailClient extends BaseClient<StatusDetailBean> {


    /**
     * Set only in the constructor, so each client instance is bound to a single status; build a
     * new one to load another.
     */
    private String statusId;

    public StatusDetailClient(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public Observable<StatusDetailBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getStatusDetail(statusId);
    }
}
