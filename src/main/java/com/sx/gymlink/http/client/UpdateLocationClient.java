/*
 * Updates the profile location with a province and a city and returns the resulting
 * PersonalInfoBean through an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateLocationClient extends BaseClient<PersonalInfoBean> {


    private String province;
    private String city;

    public UpdateLocationClient(String province, String city) {
        this.province = province;
        this.city = city;
    }

    @Override
    public Observable<PersonalInfoBean> getApiObservable(Retrofit retrofit) {
        // Province goes first and city second. Both are Strings, so swapping them would compile
        // and send the wrong values.
        return retrofit.create(GymLinkAPI.class)
                .updateLocation(province,city);
    }
}
