/*
 * Fetches the home screen's main data and its card data from the server, and hands each outcome to
 * a HomeContract.View. Each method builds a fresh client, runs the request on the io scheduler and
 * delivers results on the Android main thread. A success passes true, the bean's errorMessage and
 * the bean. A failure passes false, a fixed connection-failed message and a null bean.
 */
package com.sx.gymlink.ui.home;

import com.sx.gymlink.http.client.HomeCardClient;
import com.sx.gymlink.http.client.HomeClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter {

    /**
     * View that receives the results; every callback checks it for null and skips reporting when
     * it is missing.
     */
    private HomeContract.View mView;

    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    /**
     * Each call starts a new request and subscription. A view must not read the bean when the flag
     * is false, since onError always passes null.
     */
    public void homeBean() {
        new HomeClient().getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.Http("错误1" + e.getMessage());
                        if (mView != null) {
                            mView.homeData(false, "连接失败，请重试", null);
                        }
                    }

                    @Override
                    public void onNext(HomeBean bean) {
                        // A null bean produces no call at all, so the view hears neither success
                        // nor failure for that response.
                        if (mView != null && bean != null) {
                            mView.homeData(true, bean.errorMessage, bean);
                        }
                    }
                });

    }

    /**
     * Follows the same flow as homeBean, but for CardBean, reporting through homeCardResult; its
     * log text differs so the two failures can be told apart.
     */
    public void homeCard() {
        new HomeCardClient().getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CardBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.Http("错误2" + e.getMessage());
                        if (mView != null) {
                            mView.homeCardResult(false, "连接失败，请重试", null);
                        }
                    }

                    @Override
                    public void onNext(CardBean bean) {
                        if (mView != null && bean != null) {
                            mView.homeCardResult(true, bean.errorMessage, bean);
                        }
                    }
                });
    }

}
