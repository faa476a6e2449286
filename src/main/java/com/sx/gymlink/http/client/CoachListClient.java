/*
 * Fetches the coaches of one venue, given the venue id as a string, through GymLinkAPI.coachList.
 * The result is typed as the CoachBean of the venue detail screens.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.venue.detail.sijiao.CoachBean;

import retrofit2.Retrofit;

import rx.Observable;

public class CoachListClient extends BaseClient<CoachBean> {

    private String venueId;

    public CoachListClient(String venueId) {
        this.venueId = venueId;
    }

    @Override
    public Observable<CoachBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .coachList(venueId);
    }
}
