/*
 * Loads the files for one id via venueFiles and returns them as a VenueFilesBean Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.venue.detail.files.VenueFilesBean;

import retrofit2.Retrofit;

import rx.Observable;

public class VenueFilesClient extends BaseClient<VenueFilesBean> {

    /**
     * Set once in the constructor and sent as the only argument to venueFiles.
     */
    private String id;

    public VenueFilesClient(String id) {
        this.id = id;
    }

    @Override
    public Observable<VenueFilesBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .venueFiles(id);
    }
}
