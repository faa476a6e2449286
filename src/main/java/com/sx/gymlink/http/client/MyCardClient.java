/*
 * Fetches the card info through GymLinkAPI.getMyCard, which takes no arguments, typed as
 * CardInfoBean. The client keeps no state.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.card.CardInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class MyCardClient extends BaseClient<CardInfoBean> {

    @Override
    public Observable<CardInfoBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getMyCard();
    }
}
