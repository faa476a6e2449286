/*
 * Loads group classes for the id given at construction by forwarding it to getGroupClass, and
 * returns a ClassBean Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.venue.detail.classes.ClassBean;

import retrofit2.Retrofit;

import rx.Observable;

public class VenueClassClient extends BaseClient<ClassBean> {


    /**
     * Package-private rather than private, so code in this package could change it before
     * getApiObservable reads it.
     */
    String id;

    public VenueClassClient(String id) {
        this.id=id;
    }

    @Override
    public Observable<ClassBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .getGroupClass(id);
    }
}
