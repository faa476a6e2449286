/*
 * Sets a new avatar for the league with the given int id by passing the image URL, as a string, to
 * GymLinkAPI.changeLeagueHeader. The reply is a BaseBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ChangeLeagueHeaderClient extends BaseClient<BaseBean> {

    private int id;
    private String imageUrl;

    public ChangeLeagueHeaderClient(int id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .changeLeagueHeader(id, imageUrl);
    }
}
