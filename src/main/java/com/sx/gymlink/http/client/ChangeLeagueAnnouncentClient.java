package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Sends a new announcement for the league with the given int id through
 * GymLinkAPI.changeAnnouncent, answered as a plain BaseBean.
 */
public class ChangeLeagueAnnouncentClient extends BaseClient<BaseBean> {

    private int id;
    /**
     * Passed on exactly as given; this class does not reject empty text.
     */
    private String announcement;

    public ChangeLeagueAnnouncentClient(int id, String announcement) {
        this.id = id;
        this.announcement = announcement;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .changeAnnouncent(id, announcement);
    }
}
