/*
 * Sends avatar, sex and location changes to the server and routes each reply to the view. All
 * three methods follow one pattern: build a client, run its request on the IO scheduler, and
 * deliver results on the Android main thread. On status code 0 the returned user data is stored
 * with DataStorageUtils before success is reported. A non-zero status reports failure with the
 * server's errorMessage and a null bean. A transport error reports failure with a fixed
 * connection-failure message, and a null reply reports nothing at all.
 */
package com.sx.gymlink.ui.mine.info;

import com.sx.gymlink.http.client.UpdateAvatarClient;
import com.sx.gymlink.http.client.UpdateLocationClient;
import com.sx.gymlink.http.client.UpdateSexClient;
import com.sx.gymlink.utils.DataStorageUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInfoPresenter {
    /**
     * The view to report to; every callback checks it for null before use.
     */
    private PersonalInfoContract.View mView;

    public PersonalInfoPresenter(PersonalInfoContract.View mView) {
        this.mView = mView;
    }

    /** 更新头像 */
    public void updateAvatar(String change) {
        // change is the uploaded image URL from the activity. subscribeOn puts the request on the
        // IO scheduler wherever it sits after observeOn, so results still arrive on the main
        // thread.
        new UpdateAvatarClient(change)
                .getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The try block keeps an exception thrown by the view's callback from
                        // escaping the error handler; such an exception is only printed.
                        try {
                            if (mView != null) {
                                mView.updateAvatarResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalInfoBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                // Storing before notifying means the view's callback, and any
                                // later read of stored data, already sees the new profile.
                                if (bean.statusCode == 0) {
                                    DataStorageUtils.setUserInfo(bean.data);
                                    mView.updateAvatarResult(true, bean.errorMessage, bean);
                                } else {
                                    mView.updateAvatarResult(false, bean.errorMessage, null);
                                }
                            }
                        }
                    }
                });
    }

    /** 更改性别 */
    public void updateSex(String sex) {
        // sex is the picked label, 男 or 女, sent as it is.
        new UpdateSexClient(sex).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.updateSexResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalInfoBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                // Same status-0 rule as updateAvatar: store first, then report
                                // success.
                                if (bean.statusCode == 0) {
                                    DataStorageUtils.setUserInfo(bean.data);
                                    mView.updateSexResult(true, bean.errorMessage, bean);
                                } else {
                                    mView.updateSexResult(false, bean.errorMessage, null);
                                }
                            }
                        }
                    }
                });
    }

    /** 更改地址 */
    public void updateLocation(String province,String city) {
        // Only province and city are sent; the area picked in the activity is not part of the
        // request.
        new UpdateLocationClient(province,city).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.updateLocationResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalInfoBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.statusCode == 0) {
                                    // The activity reads province and city from this bean's data
                                    // to fill the city row.
                                    DataStorageUtils.setUserInfo(bean.data);
                                    mView.updateLocationResult(true, bean.errorMessage, bean);
                                } else {
                                    mView.updateLocationResult(false, bean.errorMessage, null);
                                }
                            }
                        }
                    }
                });
    }
}
