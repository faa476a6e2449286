/*
 * Requests recommended leagues for a given ids string and emits the reply as a LeagueBean, through
 * an Observable that getApiObservable builds from the Retrofit instance passed in.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.add.LeagueBean;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendLeagueClient extends BaseClient<LeagueBean> {


    String ids;

    public RecommendLeagueClient(String ids) {
        this.ids = ids;
    }

    @Override
    public Observable<LeagueBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .recommendLeague(ids);
    }
}
