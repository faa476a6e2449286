/*
 * Runs the three league requests (detail, quit and report) and delivers each outcome to the view.
 * Each call builds a client observable, does the network work on the IO scheduler and observes on
 * the Android main thread. onNext maps to a success callback carrying the server's errorMessage.
 * onError maps to a failure callback with a fixed connection-failure message and a null bean.
 */
package com.sx.gymlink.ui.home.league;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.LeagueDetailClient;
import com.sx.gymlink.http.client.QuitLeagueClient;
import com.sx.gymlink.http.client.ReportAllianceClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeagueDetailPresenter {
    /**
     * The view reference can be null; every callback checks it before use.
     */
    private LeagueDetailContract.View mView;

    public LeagueDetailPresenter(LeagueDetailContract.View mView) {
        this.mView = mView;
    }

    
    public void leagueDetail( int id ){
        // Network work runs on the io scheduler and results reach the view on the main thread, so
        // the view can update widgets directly.
        new LeagueDetailClient(id).getObservable()
                . observeOn(AndroidSchedulers.mainThread())
                . subscribeOn(Schedulers.io())
                . subscribe(new Observer<LeagueDeatilBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The try block prints any exception the view throws while handling the
                        // failure, so it does not propagate out of onError.
                        try {
                            if (mView != null)
                                mView.leagueDetailResult(false, "连接失败，请重试", null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LeagueDeatilBean bean) {
                        // A null bean is dropped with no callback, so the view stays in its state
                        // from before the request, with the edit rows still locked.
                        if (mView != null && bean != null) {
                            mView.leagueDetailResult(true, bean.errorMessage, bean);
                        }
                    }
                });
    }


    /**
     * Quitting uses the same pipeline; the view decides what to close when statusCode is 0.
     */
    public void quitLeague( int id ){
        new QuitLeagueClient(id).getObservable()
                . observeOn(AndroidSchedulers.mainThread())
                . subscribeOn(Schedulers.io())
                . subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null)
                                mView.quitLeagueResult(false, "连接失败，请重试", null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onNext(BaseBean bean) {
                        if (mView != null && bean != null) {
                            mView.quitLeagueResult(true, bean.errorMessage, bean);
                        }
                    }
                });
    }


    /**
     * Sends the league id together with the reason string chosen in the report dialog.
     */
    public void reportAlliance( int id ,String reason){
        new ReportAllianceClient(id ,reason).getObservable()
                . observeOn(AndroidSchedulers.mainThread())
                . subscribeOn(Schedulers.io())
                . subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null)
                                mView.reportAllianceResult(false, "连接失败，请重试", null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (mView != null && bean != null) {
                            mView.reportAllianceResult(true, bean.errorMessage, bean);
                        }
                    }
                });
    }

}
