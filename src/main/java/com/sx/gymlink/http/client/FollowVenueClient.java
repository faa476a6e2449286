/*
 * Fetches the followed-venue list through GymLinkAPI.getFollowVenue, which takes no arguments,
 * typed as FollowVenueBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.venue.FollowVenueBean;

import retrofit2.Retrofit;

import rx.Observable;

public class FollowVenueClient extends BaseClient<FollowVenueBean> {

    @Override
    public Observable<FollowVenueBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getFollowVenue();
    }
}
