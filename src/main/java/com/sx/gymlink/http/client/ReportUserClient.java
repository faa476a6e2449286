/*
 * Reports a user by passing userId and cause to userReport and emitting the server's BaseBean
 * reply.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReportUserClient extends BaseClient<BaseBean> {


    private String userId;
    /**
     * The reason text for the report; the constructor stores it unchanged and getApiObservable
     * sends it as the second argument.
     */
    private String cause;

    public ReportUserClient(String userId, String cause) {
        this.userId = userId;
        this.cause = cause;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .userReport(userId,cause);
    }
}
