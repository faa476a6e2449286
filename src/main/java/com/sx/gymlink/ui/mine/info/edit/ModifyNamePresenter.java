/*
 * Sends a new nickname to the server through UpdateNickNameClient and reports the outcome to a
 * ModifyNameContract.View. The request runs on the io scheduler, and callbacks are delivered on
 * the Android main thread. A statusCode of 0 counts as success: the returned user data is stored
 * through DataStorageUtils before the view is told. Any other code, or a transport error, is
 * reported as failure.
 */
package com.sx.gymlink.ui.mine.info.edit;

import com.sx.gymlink.http.client.UpdateNickNameClient;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;
import com.sx.gymlink.utils.DataStorageUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户昵称修改.
 */
public class ModifyNamePresenter {
    private ModifyNameContract.View mView;

    public ModifyNamePresenter(ModifyNameContract.View view) {
        mView = view;
    }

    public void modifyName(String nickName) {
        new UpdateNickNameClient(nickName).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported with a fixed connection-failure message. Exceptions
                        // thrown by the view callback are caught and printed so they do not escape
                        // the subscriber.
                        try {
                            if (mView != null) {
                                mView.modifyNameResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalInfoBean result) {
                        // A null result or a null view produces no callback at all, so the screen
                        // stays open without any toast.
                        if (mView != null && result != null) {
                            if (result.statusCode == 0) {
                                DataStorageUtils.setUserInfo(result.data);
                                mView.modifyNameResult(true, result.errorMessage, result);
                            } else {
                                mView.modifyNameResult(false, result.errorMessage, null);
                            }
                        }
                    }
                });
    }
}
