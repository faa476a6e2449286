/*
 * Loads the focus list of one user through GymLinkAPI.getPersonalFocusList, keyed by user id. It
 * shares the FansDetailBean type with the fans list.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.fans.FansDetailBean;

import retrofit2.Retrofit;

import rx.Observable;

public class PersonalFocusClient extends BaseClient<FansDetailBean> {

    private String userId;

    public PersonalFocusClient(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable<FansDetailBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getPersonalFocusList(userId);
    }
}
