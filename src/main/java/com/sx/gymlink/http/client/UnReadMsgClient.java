/*
 * Fetches the unread message list as an UnreadMgsBean; the request takes no arguments, so the
 * class has no fields and only the default constructor.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.unread.UnreadMgsBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UnReadMsgClient extends BaseClient<UnreadMgsBean> {

    @Override
    public Observable<UnreadMgsBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getUnreadMsgList();
    }
}
