package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateNickNameClient extends BaseClient<PersonalInfoBean> {


    private String nickName;

    /**
     * The constructor parameter is named change but is stored as nickName, the single argument to
     * updateNickName.
     */
    public UpdateNickNameClient(String change) {
        this.nickName = change;
    }


    @Override
    public Observable<PersonalInfoBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .updateNickName(nickName);
    }
}
