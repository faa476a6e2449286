/*
 * Loads the data of one user's personal page through GymLinkAPI.getPersonalPageInfo, keyed by the
 * user id string, typed as PersonalPageInfoBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.personal.PersonalPageInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class PersonalPageInfoClient extends BaseClient<PersonalPageInfoBean> {

    private String userId;

    public PersonalPageInfoClient(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable<PersonalPageInfoBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getPersonalPageInfo(userId);
    }
}
