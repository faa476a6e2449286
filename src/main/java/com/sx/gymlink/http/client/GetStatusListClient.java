/*
 * Loads statuses through GymLinkAPI.getStatusList with a time, a type and a league id, all strings
 * passed through unchanged. The result is typed as FindItemBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.FindItemBean;

import retrofit2.Retrofit;

import rx.Observable;

public class GetStatusListClient extends BaseClient<FindItemBean> {

    /**
     * Kept in constructor order, which is also the argument order of getStatusList: time, type,
     * leagueId.
     */
    private String time;
    private String type;
    private String leagueId;

    public GetStatusListClient(String time, String type, String leagueId) {
        this.time = time;
        this.type = type;
        this.leagueId = leagueId;
    }

    @Override
    public Observable<FindItemBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getStatusList(time, type, leagueId);
    }
}
