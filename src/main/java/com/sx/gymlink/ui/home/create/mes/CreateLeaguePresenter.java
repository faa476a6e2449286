/*
 * Sends a create-league request through CreateLeagueClient and reports the outcome to the view.
 * The request runs on the io scheduler, and callbacks arrive on the Android main thread, so the
 * view can touch widgets directly.
 */
package com.sx.gymlink.ui.home.create.mes;

import com.sx.gymlink.http.client.CreateLeagueClient;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateLeaguePresenter {
    private CreateLeagueContract.View mView;

    public CreateLeaguePresenter(CreateLeagueContract.View view) {
        mView = view;
    }

    /**
     * map becomes the request parameters; each call starts a new subscription.
     */
    public void create(Map map) {
        new CreateLeagueClient(map).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CreateLeagueBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Any network or parse error is reported as a failure with a fixed connection
                    // message and a null bean.
                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            if (mView != null) {
                                mView.createResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A non-null reply is passed as a success even if the server refused the
                    // request, so the view has to check statusCode itself.
                    @Override
                    public void onNext(CreateLeagueBean bean) {
                        if (mView != null && bean != null) {
                            mView.createResult(true, bean.errorMessage,bean);
                        }
                    }
                });

    }
}
