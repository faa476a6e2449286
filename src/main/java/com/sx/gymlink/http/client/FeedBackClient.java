/*
 * Sends one feedback text through GymLinkAPI.feedback and returns its BaseBean observable. The
 * content is passed on unchanged, empty text included.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class FeedBackClient extends BaseClient<BaseBean> {

    private String content;

    public FeedBackClient(String content) {
        this.content = content;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .feedback(content);
    }
}
