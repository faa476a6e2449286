/*
 * Changes the nickname by sending nickName to updateNickName; the reply is a PersonalInfoBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateNickNameClient extends BaseClient<PersonalInfoBean> {


    private String nickName;

    public UpdateNickNameClient(String nickName) {
        this.nickName = nickName;
    }


    @Override
    public Observable<PersonalInfoBean> getApiObservable(Retrofit retrofit) {
        // Each call creates a fresh GymLinkAPI implementation from the Retrofit passed in, using
        // the nickname fixed at construction.
        return retrofit.create(GymLinkAPI.class)
                .updateNickName(nickName);
    }
}
