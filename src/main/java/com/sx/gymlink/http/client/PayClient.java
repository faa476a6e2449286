package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.buy.buytwo.PayBean;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Requests payment data for a channel string and an int tId through GymLinkAPI.payData, typed as
 * PayBean. Both values go out unchanged, in that order.
 */
public class PayClient extends BaseClient<PayBean> {

    private String channel;
    private int tId;

    public PayClient(String channel, int tId) {
        this.channel = channel;
        this.tId = tId;
    }

    @Override
    public Observable<PayBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .payData(channel, tId);
    }
}
