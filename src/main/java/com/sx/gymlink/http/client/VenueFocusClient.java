/*
 * Sends a focus request for the id given at construction via venueFocus and returns the BaseBean
 * reply.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class VenueFocusClient extends BaseClient<BaseBean> {


    /**
     * Package-private and not final, so its value is read when getApiObservable runs, not when the
     * client is built.
     */
    String id;

    public VenueFocusClient(String id){
        this.id=id;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .venueFocus(id);
    }
}
