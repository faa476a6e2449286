/*
 * Runs the two follow requests for a venue and reports each outcome to the view. Each method
 * subscribes to a client observable with the work on the IO scheduler and the callbacks on the
 * Android main thread, so the view can update widgets directly. A failed request reports isSuccess
 * false with a fixed connection-failure message and a null bean. A delivered response reports
 * isSuccess true with the server's errorMessage and the bean.
 */
package com.sx.gymlink.ui.venue.detail;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.IsVenueFocusClient;
import com.sx.gymlink.http.client.VenueFocusClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VenueDetailPresenter {
    private VenueDeatilContract.View mView;

    public VenueDetailPresenter(VenueDeatilContract.View mView) {
        this.mView = mView;
    }

    public void isFocus(String venueID) {
        new IsVenueFocusClient(venueID).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VenueFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the view callback are caught and printed, so the
                        // error path does not rethrow.
                        try {
                            if (mView != null) {
                                mView.isFocusResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(VenueFocusBean venueFocusBean) {
                        // A null response produces no callback at all and leaves the view
                        // unchanged.
                        if (mView != null && venueFocusBean != null) {
                            mView.isFocusResult(true, venueFocusBean.errorMessage, venueFocusBean);
                        }
                    }
                });
    }

    public void venueFocus(String venueID) {
        new VenueFocusClient(venueID).getObservable()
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
                                mView.venueFocusResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mView != null && baseBean != null) {
                            mView.venueFocusResult(true, baseBean.errorMessage, baseBean);
                        }
                    }
                });
    }
}
