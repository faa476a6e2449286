/*
 * Sends a reply to a comment using four strings captured at construction, and exposes the server's
 * BaseBean reply as an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReplyCoachClient extends BaseClient<BaseBean> {


    private String userId;
    private String commentId;
    private String replyId;
    private String content;

    public ReplyCoachClient(String userId, String commentId, String replyId, String content) {
        this.userId = userId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.content = content;

    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        // The four fields go to replyCoach in the order the constructor received them: userId,
        // commentId, replyId, content.
        return retrofit.create(GymLinkAPI.class)
                .replyCoach(userId, commentId, replyId, content);
    }
}
