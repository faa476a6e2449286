package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A comment on a status: the reply call with no comment or target, which Retrofit leaves out.
 */
public class CommentStatusClient extends BaseClient<BaseBean> {

    private String statusId;
    private String content;

    public CommentStatusClient(String statusId, String content) {
        this.statusId = statusId;
        this.content = content;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .replyComment(statusId, null, null, content);
    }
}
