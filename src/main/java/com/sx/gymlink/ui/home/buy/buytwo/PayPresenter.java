/*
 * Sends a pay request for a channel and card id through PayClient, running the request on the io
 * scheduler and delivering callbacks on the main thread. Each outcome is reported to the view
 * through payDataResult.
 */
package com.sx.gymlink.ui.home.buy.buytwo;

import com.sx.gymlink.http.client.PayClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter {
    private PayContract.View mView;
    public PayPresenter(PayContract.View view) {
        mView = view;
    }
    /**
     * 支付
     */
    public void payData(String channel, int tId) {
        // Callbacks come back on the main thread, so the view can update widgets directly.
        PayClient client = new PayClient(channel, tId);
        client.getObservable()
             .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PayBean>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        try {
                            // Reports failure with a null bean. The try block also keeps a null
                            // exception message from crashing the subscriber.
                            if (mView != null) mView.payDataResult(false, "连接失败，请重试",null);
                            LOG.Http(e.getMessage().toString());
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    @Override
                    public void onNext(PayBean result) {
                        // A null result produces no callback at all, so the view's progress dialog
                        // stays open.
                        if (mView != null && result != null) {
                            mView.payDataResult(true, result.errorMessage, result);
                        }
                    }
                });
    }
}
