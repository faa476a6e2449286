/*
 * Fetches the comment list for one status, identified by the statusId given at construction, as a
 * CommentBean Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.comment.CommentBean;

import retrofit2.Retrofit;

import rx.Observable;

public class StatusCommentClient extends BaseClient<CommentBean> {


    private String statusId;

    public StatusCommentClient(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public Observable<CommentBean> getApiObservable(Retrofit retrofit) {
        // Only statusId is sent, and it is set only in the constructor, so every call on one
        // instance asks for the same status's comments.
        return retrofit.create(GymLinkAPI.class)
                .getStatusCommentList(statusId);
    }
}
