/*
 * Requests alliances by search keyword and recommended alliances by venue IDs, reporting each
 * through SearchLeagueContract.View. Each request runs on the io scheduler and is delivered on the
 * Android main thread. A success passes the bean with its errorMessage. A failure passes false, a
 * fixed connection-failed message and a null bean.
 */
package com.sx.gymlink.ui.home.add;

import com.sx.gymlink.http.client.RecommendLeagueClient;
import com.sx.gymlink.http.client.SearchLeagueClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchLeaguePresenter {

    private SearchLeagueContract.View mView;

    public SearchLeaguePresenter(SearchLeagueContract.View mView) {
        this.mView = mView;
    }

    /**
     * The keyword goes to SearchLeagueClient unchanged; AddLeagueActivity sends only non-empty
     * text.
     */
    public void searchLeague(String keyword){
        new SearchLeagueClient(keyword).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LeagueBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the view while it handles the failure are caught
                        // and printed, so they do not escape onError.
                        try {
                            if (mView != null) {
                                mView.searchRsult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LeagueBean bean) {
                        // A null bean reports nothing, leaving the view as it was.
                        if (mView != null && bean != null) {
                            mView.searchRsult(true, bean.errorMessage, bean);
                        }
                    }
                });

    }

    /**
     * ids is the comma-joined venue ID list, such as "12,40", and is empty when the cloud search
     * found nothing.
     */
    public void recommendLeague(String ids){
        new RecommendLeagueClient(ids).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LeagueBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.recommendResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LeagueBean bean) {
                        if (mView != null && bean != null) {
                            mView.recommendResult(true, bean.errorMessage, bean);
                        }
                    }
                });

    }
}
