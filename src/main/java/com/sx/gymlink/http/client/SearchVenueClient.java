/*
 * Looks up venues by name and returns a SearchVenueBean Observable built from the Retrofit passed
 * to getApiObservable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.create.address.SearchVenueBean;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchVenueClient extends BaseClient<SearchVenueBean> {


    /**
     * The search text; getApiObservable passes it straight to searchVenue without checking it.
     */
    private String name;

    public SearchVenueClient(String name) {
        this.name = name;
    }

    @Override
    public Observable<SearchVenueBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .searchVenue(name);
    }
}
