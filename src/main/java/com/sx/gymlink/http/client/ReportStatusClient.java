/*
 * Reports a status with a reason, forwarding both strings to reportStatus and returning the
 * BaseBean reply as an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReportStatusClient extends BaseClient<BaseBean> {


    private String statusId;
    private String reason;

    public ReportStatusClient(String statusId, String reason) {
        this.statusId = statusId;
        this.reason = reason;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        // A new GymLinkAPI implementation is obtained from the given Retrofit on each call, so the
        // client itself keeps no service reference.
        return retrofit.create(GymLinkAPI.class)
                .reportStatus(statusId,reason);
    }
}
