/*
 * Fetches one venue's files and hands the outcome to the view. The request is subscribed on the IO
 * scheduler and observed on the Android main thread, so the view callback can update widgets
 * directly.
 */
package com.sx.gymlink.ui.venue.detail.files;

import com.sx.gymlink.http.client.VenueFilesClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VenueFilesPresenter {
    private VenueFileContract.View mView;

    public VenueFilesPresenter(VenueFileContract.View mView) {
        this.mView = mView;
    }

    public void getVenueFiles(String venueId) {
        VenueFilesClient venueFilesClient = new VenueFilesClient(venueId);
        venueFilesClient.getObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VenueFilesBean>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Errors report a fixed connection-failure text with no bean, and an exception
                    // thrown by the view's callback is caught and printed.
                    if (mView != null)
                        mView.getVenueFilesResult(false, "连接失败，请重试", null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(VenueFilesBean venueFilesBean) {
                if (mView != null && venueFilesBean != null) {
                    // Status 0 passes the bean as a success, and any other status reports failure
                    // with the server's errorMessage and no bean; a null bean or view reports
                    // nothing.
                    if (venueFilesBean.statusCode == 0) {
                        mView.getVenueFilesResult(true, venueFilesBean.errorMessage, venueFilesBean);
                    } else {
                        mView.getVenueFilesResult(false, venueFilesBean.errorMessage, null);
                    }

                }
            }
        });
    }

}
