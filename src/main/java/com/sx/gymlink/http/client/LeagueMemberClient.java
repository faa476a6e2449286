/*
 * Loads the members of the league with the given int id through GymLinkAPI.getLeagueMember, typed
 * as the LeagueMemberBean of the home detail screens.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.home.detail.LeagueMemberBean;

import retrofit2.Retrofit;

import rx.Observable;

public class LeagueMemberClient extends BaseClient<LeagueMemberBean> {

    private int id;

    public LeagueMemberClient(int id) {
        this.id = id;
    }

    @Override
    public Observable<LeagueMemberBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getLeagueMember(id);
    }
}
