/*
 * Sends the personal page's four network requests and reports each outcome to the view given at
 * construction. Each method builds a client for its request, subscribes to its observable on the
 * io scheduler and gets results on the Android main thread. It then maps the outcome to one view
 * callback: a network error gives false with a fixed connection-failure message, a reply with
 * statusCode 0 gives true, and any other code gives false with the server's errorMessage. No
 * callback happens when the view or the reply bean is null. The calls keep no state between them
 * and may run at the same time.
 */
package com.sx.gymlink.ui.find.personal;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.FocusUserClient;
import com.sx.gymlink.http.client.PersonalPageInfoClient;
import com.sx.gymlink.http.client.PersonalStatusClient;
import com.sx.gymlink.http.client.ReportUserClient;
import com.sx.gymlink.http.client.UnFocusUserClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPagePresenter {

    /**
     * Receives every result; it may be null, in which case results are dropped.
     */
    private PersonalPageContract.View mView;

    public PersonalPagePresenter(PersonalPageContract.View mView) {
        this.mView = mView;
    }

    public void getPersonalInfo(String userId) {
        PersonalPageInfoClient client = new PersonalPageInfoClient(userId);
        // Here observeOn comes before subscribeOn, but in RxJava the place of subscribeOn in the
        // chain does not matter, so the work still runs on io and the callback still arrives on
        // the main thread.
        client.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PersonalPageInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by the view's callback is printed and swallowed, so
                        // it does not escape the error path.
                        try {
                            if (mView != null) {
                                mView.getPersonalInfoResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalPageInfoBean infoBean) {
                        // A null reply is skipped, so the view gets no result for that call.
                        if (mView != null && infoBean != null) {
                            if (infoBean.statusCode == 0) {
                                mView.getPersonalInfoResult(true, infoBean.errorMessage, infoBean);
                            } else {
                                // On failure the bean is withheld and only its errorMessage
                                // reaches the view.
                                mView.getPersonalInfoResult(false, infoBean.errorMessage, null);
                            }
                        }
                    }
                });
    }

    /**
     * beforeTime is passed unchanged to the client together with userId; this class does not read
     * or check it.
     */
    public void getPageStatusList(String userId, String beforeTime) {
        PersonalStatusClient client = new PersonalStatusClient(userId, beforeTime);
        client.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalPageStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.getPageStatusListResult(false, "连接失败，请重试", null);
                                // Only this request logs the error's message, and it does so after
                                // the view has already been told.
                                LOG.Http("nnnnnnnnn:"+e.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PersonalPageStatusBean infoBean) {
                        if (mView != null && infoBean != null) {
                            if (infoBean.statusCode == 0) {
                                mView.getPageStatusListResult(true, infoBean.errorMessage, infoBean);
                            } else {
                                mView.getPageStatusListResult(false, infoBean.errorMessage, null);
                            }
                        }
                    }
                });


    }

    /**
     * isFocus chooses between a follow and an unfollow request. Both report through
     * focusUserResult with the same arguments, so the view must remember which one it asked for to
     * update its state.
     */
    public void focusUser(boolean isFocus, String focusId) {
        if(isFocus) {
            FocusUserClient client = new FocusUserClient(focusId);
            client.getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                if (mView != null) {
                                    mView.focusUserResult(false, "连接失败，请重试");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (mView != null && baseBean != null) {
                                if (baseBean.statusCode == 0) {
                                    mView.focusUserResult(true, baseBean.errorMessage);
                                } else {
                                    mView.focusUserResult(false, baseBean.errorMessage);
                                }
                            }
                        }
                    });

        } else {
            // Same handling as the follow branch, only with the unfollow client.
            UnFocusUserClient client = new UnFocusUserClient(focusId);
            client.getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                if (mView != null) {
                                    mView.focusUserResult(false, "连接失败，请重试");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (mView != null && baseBean != null) {
                                if (baseBean.statusCode == 0) {
                                    mView.focusUserResult(true, baseBean.errorMessage);
                                } else {
                                    mView.focusUserResult(false, baseBean.errorMessage);
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Uses a Subscriber instead of an Observer; with these overrides both behave the same.
     */
    public void reportUser(String userId, String reportCause) {
        new ReportUserClient(userId, reportCause).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.reportUserResult(false, "连接失败，请重试");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean infoBean) {
                        if (mView != null && infoBean != null) {
                            // Like focusUser and unlike the info and status calls, no bean is
                            // passed, so success and failure differ only in the flag and message.
                            if (infoBean.statusCode == 0) {
                                mView.reportUserResult(true, infoBean.errorMessage);
                            } else {
                                mView.reportUserResult(false, infoBean.errorMessage);
                            }
                        }
                    }
                });

    }
}
