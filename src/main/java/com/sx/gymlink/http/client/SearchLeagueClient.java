/*
 * Searches leagues by a keyword and emits the result as a LeagueBean, the same reply type
 * RecommendLeagueClient uses.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.add.LeagueBean;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchLeagueClient extends BaseClient<LeagueBean> {


    /**
     * Passed to searchLeague exactly as the constructor received it, with no trimming or checks.
     */
    private String keyword;

    public SearchLeagueClient(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Observable<LeagueBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .searchLeague(keyword);
    }
}
