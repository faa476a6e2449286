/*
 * Fetches the home card data from GymLinkAPI.homeCard, a call with no arguments, typed as
 * CardBean. The client keeps no state.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.CardBean;

import retrofit2.Retrofit;

import rx.Observable;

public class HomeCardClient extends BaseClient<CardBean> {

    @Override
    public Observable<CardBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .homeCard();
    }
}
