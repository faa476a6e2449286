/*
 * Creates a league from a map of field names to values, handed whole to GymLinkAPI.createLeague,
 * and yields a CreateLeagueBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.create.mes.CreateLeagueBean;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

public class CreateLeagueClient extends BaseClient<CreateLeagueBean> {

    /**
     * Kept by reference, not copied, so entries the caller changes before getApiObservable runs
     * are the ones passed on.
     */
    private Map<String, String> leagueData;

    public CreateLeagueClient(Map<String, String> leagueData) {
        this.leagueData = leagueData;
    }

    @Override
    public Observable<CreateLeagueBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .createLeague(leagueData);
    }
}
