/*
 * Loads the details of the league with the given int id through GymLinkAPI.leagueDetail, typed as
 * the LeagueDeatilBean of the home league screens.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.league.LeagueDeatilBean;

import retrofit2.Retrofit;

import rx.Observable;

public class LeagueDetailClient extends BaseClient<LeagueDeatilBean> {

    private int id;

    public LeagueDetailClient(int id) {
        this.id = id;
    }

    @Override
    public Observable<LeagueDeatilBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .leagueDetail(id);
    }
}
