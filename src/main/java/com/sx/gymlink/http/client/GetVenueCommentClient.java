/*
 * Loads the comments of one venue through GymLinkAPI.getVenueComment, keyed by the venue id
 * string. The result is typed as the VenueCommentBean of the venue detail comment screen.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.venue.detail.comments.VenueCommentBean;

import retrofit2.Retrofit;

import rx.Observable;

public class GetVenueCommentClient extends BaseClient<VenueCommentBean> {

    private String venueId;

    public GetVenueCommentClient(String venueId) {
        this.venueId = venueId;
    }

    @Override
    public Observable<VenueCommentBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getVenueComment(venueId);
    }
}
