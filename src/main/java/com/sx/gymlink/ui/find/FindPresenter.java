/*
 * Turns user actions on a feed of status posts into network requests and reports each outcome back
 * to a view. Each public method builds a one-shot client and takes its observable. It runs the
 * request on the I/O scheduler and delivers results on the Android main thread. A response with
 * statusCode 0 counts as success; any other code, or an error from the stream, goes to the
 * matching view callback as a failure. The only shared state is the view reference, which each
 * callback checks for null before use.
 */
package com.sx.gymlink.ui.find;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.CancelLikeClient;
import com.sx.gymlink.http.client.DeleteStatusClient;
import com.sx.gymlink.http.client.GetStatusListClient;
import com.sx.gymlink.http.client.GiveLikeClient;
import com.sx.gymlink.http.client.ReportStatusClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no cached data, so each call is independent and several requests may be in flight at once.
 */
public class FindPresenter {
    /**
     * Set once by the constructor; callbacks read it on the main thread and do nothing when it is
     * null.
     */
    private FindContract.View mView;

    public FindPresenter(FindContract.View view) {
        mView = view;
    }

    /**
     * Loads a page of statuses; the three arguments go straight to the client, and
     * getStatusListResult receives the bean only on success.
     */
    public void getStatusList(String keyTime, String direction, String leagueId) {
        // subscribeOn moves the request to an I/O thread, while observeOn hands onNext and onError
        // to the main thread so the view can be touched.
        new GetStatusListClient(keyTime,direction,leagueId).getObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapped in try so an exception thrown by the view's callback is printed
                        // rather than escaping from the error handler.
                        try {
                            if (mView != null) {
                                // Stream errors get a fixed retry message and no bean, unlike
                                // server failures, which carry the server's errorMessage.
                                mView.getStatusListResult(false,"连接失败，请重试",null);
                                LOG.Http("nnnnnnnnn:"+e.getMessage());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(FindItemBean bean) {
                        // A null bean produces no callback at all, so the view hears neither
                        // success nor failure in that case.
                        if (mView != null && bean != null) {
                            // Zero is the only success code; for example, statusCode 3 reports
                            // false with the server's message and a null bean.
                            if (bean.statusCode == 0) {
                                mView.getStatusListResult(true, bean.errorMessage, bean);
                            } else {
                                mView.getStatusListResult(false, bean.errorMessage, null);
                            }
                        }
                    }
                });
    }

    /**
     * Reports a status with a reason; the outcome reaches reportStatusResult under the same
     * success and failure rules as the list load.
     */
    public void reportStatus(String statusId, String reason) {
        // Here observeOn comes before subscribeOn, but the request still starts on the I/O
        // scheduler and results still arrive on the main thread.
        new ReportStatusClient(statusId, reason).getObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.reportStatusResult(false,"连接失败，请重试",null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mView != null && baseBean != null) {
                            if (baseBean.statusCode == 0) {
                                mView.reportStatusResult(true, baseBean.errorMessage, baseBean);
                            } else {
                                mView.reportStatusResult(false, baseBean.errorMessage, null);
                            }
                        }
                    }
                });
    }

    /**
     * Likes or unlikes one status; isLike chooses the endpoint, and both isLike and position are
     * echoed to putLikeResult so the view can update the right row.
     */
    public void putLike(String statusId, boolean isLike, int position) {
        if (isLike) {
            new GiveLikeClient(statusId).getObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseBean>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                if (mView != null) {
                                    mView.putLikeResult(false,"连接失败，请重试",isLike,position);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (mView != null && baseBean != null) {
                                if (baseBean.statusCode == 0) {
                                    mView.putLikeResult(true, baseBean.errorMessage, isLike,position);
                                } else {
                                    // Unlike the other methods, a server failure here still passes
                                    // the like state and position rather than null.
                                    mView.putLikeResult(false, baseBean.errorMessage,isLike,position);
                                }
                            }
                        }
                    });
        } else {
            // Cancelling uses a separate client but reports through the same callback, with isLike
            // false.
            new CancelLikeClient(statusId).getObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseBean>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                if (mView != null) {
                                    mView.putLikeResult(false,"连接失败，请重试",isLike,position);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (mView != null && baseBean != null) {
                                if (baseBean.statusCode == 0) {
                                    mView.putLikeResult(true, baseBean.errorMessage, isLike,position);
                                } else {
                                    mView.putLikeResult(false, baseBean.errorMessage,isLike,position);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Deletes one status; statusId comes back in every callback, success or failure, so the view
     * knows which item the result is for.
     */
    public void deleteStatus(String statusId) {
        new DeleteStatusClient(statusId).getObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.deleteStatusResult(false,"连接失败，请重试",statusId);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mView != null && baseBean != null) {
                            if (baseBean.statusCode == 0) {
                                mView.deleteStatusResult(true, baseBean.errorMessage, statusId);
                            } else {
                                mView.deleteStatusResult(false, baseBean.errorMessage,statusId);
                            }
                        }
                    }
                });
    }
}
