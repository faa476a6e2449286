/*
 * Joins the league with the given id through GymLinkAPI.joinLeague and returns a BaseBean
 * observable. League ids here are ints, unlike the string ids of the status calls.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class JoinLeagueClient extends BaseClient<BaseBean> {

    private int id;

    public JoinLeagueClient(int id) {
        this.id = id;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .joinLeague(id);
    }
}
