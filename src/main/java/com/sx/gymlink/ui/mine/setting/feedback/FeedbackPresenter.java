/*
 * Submits feedback text through FeedBackClient and reports the outcome to a FeedbackContract.View.
 * The request runs on the io scheduler, and results arrive on the main thread. statusCode 0 is
 * success and passes on the bean. Any other code is failure with the server's errorMessage, and a
 * transport error is failure with a fixed connection-failure message.
 */
package com.sx.gymlink.ui.mine.setting.feedback;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.FeedBackClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenter {
    private FeedbackContract.View mView;

    public FeedbackPresenter(FeedbackContract.View view) {
        mView = view;
    }

    public void feedback(String content) {
        new FeedBackClient(content).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the view callback are caught and printed so they do
                        // not escape the subscriber.
                        try {
                            if (mView != null) {
                                mView.feedbackResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        // A null response or a null view delivers no callback, so the screen stays
                        // open without a toast.
                        if (mView != null && result != null) {
                            if (result.statusCode == 0) {
                                mView.feedbackResult(true, result.errorMessage, result);
                            } else {
                                mView.feedbackResult(false, result.errorMessage, null);
                            }
                        }
                    }
                });
    }
}
