/*
 * Fetches the home screen data from GymLinkAPI.homeData, which takes no arguments, typed as
 * HomeBean. The client keeps no state.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.HomeBean;

import retrofit2.Retrofit;

import rx.Observable;

public class HomeClient extends BaseClient<HomeBean> {

    @Override
    public Observable<HomeBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .homeData();
    }
}
