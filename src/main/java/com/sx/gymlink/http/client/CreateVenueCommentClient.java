/*
 * Posts a comment on one venue through GymLinkAPI.createVenueComment, with venue id and content as
 * given. It returns a BaseBean observable built from the Retrofit supplied to getApiObservable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class CreateVenueCommentClient extends BaseClient<BaseBean> {

    private String venueId;
    private String content;

    public CreateVenueCommentClient(String venueId, String content) {
        this.venueId = venueId;
        this.content = content;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .createVenueComment(venueId, content);
    }
}
