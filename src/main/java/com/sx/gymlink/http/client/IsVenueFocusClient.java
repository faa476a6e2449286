/*
 * Asks whether one venue is followed, given the venue id string, through GymLinkAPI.isVenueFocus.
 * The answer is a VenueFocusBean observable built from the Retrofit passed in.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.venue.detail.VenueFocusBean;

import retrofit2.Retrofit;

import rx.Observable;

public class IsVenueFocusClient extends BaseClient<VenueFocusBean> {

    private String venueId;

    public IsVenueFocusClient(String venueId) {
        this.venueId = venueId;
    }

    @Override
    public Observable<VenueFocusBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .isVenueFocus(venueId);
    }
}
