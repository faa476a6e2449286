/*
 * Posts a comment text on one coach through GymLinkAPI.commentCoach. The coach id and content go
 * out exactly as passed to the constructor, and the answer is a BaseBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class CommentCoachClient extends BaseClient<BaseBean> {

    private String coachId;
    private String content;

    public CommentCoachClient(String coachId, String content) {
        this.coachId = coachId;
        this.content = content;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .commentCoach(coachId, content);
    }
}
