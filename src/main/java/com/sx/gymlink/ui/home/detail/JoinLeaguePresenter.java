/*
 * Runs the join request and the member list request for a league and reports each outcome to the
 * view passed to the constructor. Each call builds a fresh client, does the network work on the IO
 * scheduler and delivers the result on the main thread, so the view may update widgets directly. A
 * failed request reaches the view as false with a fixed retry message and a null bean. A received
 * body reaches it as true, leaving the server status for the view to inspect.
 */
package com.sx.gymlink.ui.home.detail;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.JoinLeagueClient;
import com.sx.gymlink.http.client.LeagueMemberClient;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinLeaguePresenter {
    private JoinLeagueContract.View mView;

    public JoinLeaguePresenter(JoinLeagueContract.View view) {
        this.mView = view;
    }

    /**
     * 加入联盟
     */
    public void joinLeague(int id) {
        // subscribeOn puts the request on an IO thread regardless of its place in the chain, while
        // observeOn moves the callbacks to the main thread.
        new JoinLeagueClient(id).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.GymLink("错误1" + e.getMessage());
                        // Exceptions thrown by the view while handling the failure are printed
                        // instead of escaping the subscriber.
                        try {
                            if (mView != null) {
                                mView.joinLeagueResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null body produces no callback at all, so the view hears neither
                        // success nor failure.
                        if (mView != null && baseBean != null) {
                            mView.joinLeagueResult(true, baseBean.errorMessage, baseBean);
                        }
                    }
                });
    }

    /**
     * 获取联盟成员清单
     */
    public void getLeagueMember(int id) {
        new LeagueMemberClient(id).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LeagueMemberBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.GymLink("错误2" + e.getMessage());
                        try {
                            if (mView != null) {
                                mView.getLeagueMemberResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LeagueMemberBean leagueMemberBean) {
                        // Same contract as joinLeague: the view must check bean.statusCode itself,
                        // since true only means a body arrived.
                        if (mView != null && leagueMemberBean != null) {
                            mView.getLeagueMemberResult(true, leagueMemberBean.errorMessage, leagueMemberBean);
                        }
                    }
                });
    }
}
