/*
 * Loads the statuses of one user through GymLinkAPI.getPersonalStatusList, with the user id and an
 * end date passed unchanged, typed as PersonalPageStatusBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.personal.PersonalPageStatusBean;

import retrofit2.Retrofit;

import rx.Observable;

public class PersonalStatusClient extends BaseClient<PersonalPageStatusBean> {

    private String userId;
    /**
     * A plain string that is sent as given; this class neither parses nor formats it.
     */
    private String endDate;

    public PersonalStatusClient(String userId, String endDate) {
        this.userId = userId;
        this.endDate = endDate;
    }

    @Override
    public Observable<PersonalPageStatusBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getPersonalStatusList(userId, endDate);
    }
}
