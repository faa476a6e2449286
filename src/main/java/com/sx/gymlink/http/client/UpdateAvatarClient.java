package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateAvatarClient extends BaseClient<PersonalInfoBean> {


    private String photo;

    public UpdateAvatarClient(String photo) {
        this.photo = photo;
    }

    /**
     * photo goes to updateAvatar unchanged. The reply is a PersonalInfoBean, like the other
     * profile update clients.
     */
    @Override
    public Observable<PersonalInfoBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .updateAvatar(photo);
    }
}
