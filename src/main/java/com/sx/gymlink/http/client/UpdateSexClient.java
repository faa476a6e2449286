package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateSexClient extends BaseClient<PersonalInfoBean> {



    private String gender;

    /**
     * change is stored as gender and passed to updateSex as a string. Its value is not checked
     * here.
     */
    public UpdateSexClient(String change) {
        this.gender = change;
    }


    @Override
    public Observable<PersonalInfoBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .updateSex(gender);
    }
}
