/*
 * Fetches the followed-venue list and reports each outcome to its view through
 * getFollowVenueResult. Each getFollowVenue call builds a new FollowVenueClient, runs the request
 * on the IO scheduler and delivers it on the Android main thread, so the view can update widgets
 * directly.
 */
package com.sx.gymlink.ui.mine.venue;

import com.sx.gymlink.http.client.FollowVenueClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我关注的场馆Presenter
 */
public class FollowVenuePresenter {

    private FollowVenueContract.View mView;

    public FollowVenuePresenter(FollowVenueContract.View view) {
        this.mView = view;
    }

    public void getFollowVenue() {
        new FollowVenueClient().getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowVenueBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors become a fixed retry prompt with no data. Any
                        // exception thrown by the view is caught and printed instead of escaping
                        // the observer.
                        try {
                            if (mView != null)
                                mView.getFollowVenueResult(false, "连接失败，请重试", null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(FollowVenueBean bean) {
                        if (mView != null && bean != null) {
                            // A statusCode of 0 counts as success and passes the whole bean on.
                            // Any other code passes only the server's errorMessage, with null
                            // data.
                            if (bean.statusCode == 0) {
                                mView.getFollowVenueResult(true, bean.errorMessage, bean);
                            } else {
                                mView.getFollowVenueResult(false, bean.errorMessage, null);
                            }
                        }

                    }
                });
    }
}
