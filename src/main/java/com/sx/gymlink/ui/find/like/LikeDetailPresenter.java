/*
 * Fetches the likers of one status and reports the outcome to its view. Each call builds a new
 * client for the status id. The request runs on the io scheduler and callbacks arrive on the
 * Android main thread, so the view may touch widgets directly. A response whose statusCode is 0
 * counts as success. Any other code, or a thrown error, reaches the view as a failure with a null
 * bean.
 */
package com.sx.gymlink.ui.find.like;

import com.sx.gymlink.http.client.LikeDetailClient;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeDetailPresenter {

    private LikeDetailContract.View mView;

    public LikeDetailPresenter(LikeDetailContract.View view) {
        this.mView = view;
    }

    public void getLikeList(String statusId) {
        LikeDetailClient client = new LikeDetailClient(statusId);
        Observable<LikeDetailBean> observable = client.getObservable();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LikeDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.getLikeListResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LikeDetailBean bean) {
                        // A null bean produces no callback at all, so the view's refresh spinner
                        // stays on.
                        if (mView != null && bean != null) {
                            if (bean.statusCode == 0) {
                                mView.getLikeListResult(true, bean.errorMessage, bean);
                            } else {
                                mView.getLikeListResult(false, bean.errorMessage, null);
                            }
                        }
                    }
                });
    }
}
