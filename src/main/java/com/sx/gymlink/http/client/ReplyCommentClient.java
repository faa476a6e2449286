/*
 * Posts a reply to a comment on a status, keeping its four string arguments from construction
 * until getApiObservable forwards them to replyComment.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReplyCommentClient extends BaseClient<BaseBean> {


    private String statusId;
    private String commentId;
    private String targetUserId;
    private String content;

    public ReplyCommentClient(String statusId, String commentId, String targetUserId, String content) {
        this.statusId = statusId;
        this.commentId = commentId;
        this.targetUserId = targetUserId;
        this.content = content;

    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        // The argument order matches the constructor: statusId, then commentId, targetUserId and
        // content. All four are Strings, so reordering either side would still compile but send a
        // value under the wrong parameter.
        return retrofit.create(GymLinkAPI.class)
                .replyComment(statusId, commentId, targetUserId, content);
    }
}
