/*
 * Fetches a venue's weekly class schedule and hands it to the view. The request runs on the IO
 * scheduler and the result arrives on the main thread. Errors are logged and reported as isSuccess
 * false with a fixed message and a null bean.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import com.sx.gymlink.http.client.VenueClassClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassPresenter {
    private ClassContract.View mView;

    public ClassPresenter(ClassContract.View mView) {
        this.mView = mView;
    }

    public void getClass(String venueID) {
        new VenueClassClient(venueID).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.GymLink("错误"+e.getMessage());
                        // A view callback that throws is caught here, so the error path ends with
                        // a printed trace.
                        try {
                            if (mView != null) {
                                mView.classResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ClassBean classBean) {
                        // A null response yields no callback.
                        if (mView != null && classBean != null) {
                            mView.classResult(true, classBean.errorMessage, classBean);
                        }
                    }
                });
    }
}
