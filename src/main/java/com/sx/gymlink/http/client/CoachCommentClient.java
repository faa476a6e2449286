/*
 * Loads the comments on one coach. getApiObservable returns GymLinkAPI.getCoachCommentList for the
 * coach id, typed as the CommentBean of the find comment screens.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.comment.CommentBean;

import retrofit2.Retrofit;

import rx.Observable;

public class CoachCommentClient extends BaseClient<CommentBean> {

    private String coachId;

    public CoachCommentClient(String coachId) {
        this.coachId = coachId;
    }

    @Override
    public Observable<CommentBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getCoachCommentList(coachId);
    }
}
