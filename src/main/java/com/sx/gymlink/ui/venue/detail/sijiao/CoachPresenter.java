/*
 * Fetches the coach list for a stadium id on the IO scheduler and delivers the result to the view
 * on the Android main thread.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import com.sx.gymlink.http.client.CoachListClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoachPresenter {
    private CoachContract.View mView;

    public CoachPresenter(CoachContract.View mView) {
        this.mView = mView;
    }

    public void coachList(String stadiumId) {
        CoachListClient coachListClient = new CoachListClient(stadiumId);
        coachListClient.getObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<CoachBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LOG.GymLink("私教列表" + e.getMessage());
                try {
                    // Failures send a fixed connection-failure text with no bean, and an exception
                    // from the callback is caught and printed.
                    if (mView != null) {
                        mView.coachListResult(false, "连接失败，请重试", null);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(CoachBean coachBean) {

                // Any non-null bean is reported as success whatever its status code, so the view
                // must check statusCode itself.
                if (mView != null && coachBean != null) {
                    mView.coachListResult(true, coachBean.errorMessage, coachBean);
                }
            }
        });
    }
}
