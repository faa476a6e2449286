/*
 * Runs a venue name search over the network and reports the outcome to a SearchVenueContract.View.
 * Each search call builds a new SearchVenueClient, works on an io thread and delivers on the
 * Android main thread. No subscription is kept, so nothing here cancels an earlier search.
 */
package com.sx.gymlink.ui.home.create.address;

import com.sx.gymlink.http.client.SearchVenueClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchVenuePresenter {
    private SearchVenueContract.View mView;

    public SearchVenuePresenter(SearchVenueContract.View view) {
        mView = view;
    }

    public void search(String name) {
        SearchVenueClient searchVenueClient = new SearchVenueClient(name);
            searchVenueClient.getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SearchVenueBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LOG.GymLink(e.getMessage());
                            // Failures always report isSuccess false with a fixed message and a
                            // null bean; the try block stops an exception thrown by the view from
                            // escaping onError.
                            try {
                                if (mView != null) {
                                    mView.searchResult(false, "连接失败，请重试", null);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(SearchVenueBean searchVenueBean) {
                            // Any response counts as a success here, even one whose statusCode
                            // signals an error; the view checks statusCode itself.
                            if (mView != null) {
                                mView.searchResult(true, searchVenueBean.errorMessage, searchVenueBean);
                            }
                        }
                    });
        }

    }
