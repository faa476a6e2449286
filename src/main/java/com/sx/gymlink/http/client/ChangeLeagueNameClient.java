/*
 * Renames the league with the given int id by passing the new name to GymLinkAPI.changeLeagueName
 * and returning its BaseBean observable from the supplied Retrofit.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ChangeLeagueNameClient extends BaseClient<BaseBean> {

    private int id;
    private String name;

    public ChangeLeagueNameClient(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .changeLeagueName(id, name);
    }
}
