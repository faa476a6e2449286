/*
 * Files a report against an alliance with a reason and returns the BaseBean reply as an
 * Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReportAllianceClient extends BaseClient<BaseBean> {

    /**
     * Holds the constructor's allianceId argument; it stays an int here and is passed to
     * reportAlliance as one, unlike the String ids most sibling clients send.
     */
    int id;
    String reason;

    public ReportAllianceClient(int allianceId, String reason) {
        this.id = allianceId;
        this.reason = reason;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .reportAlliance(id,reason);
    }
}
