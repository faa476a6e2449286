/*
 * Sends one announcement change per call and passes the result to the view given at construction.
 * changeAnnouncent builds a client for the league id and text, runs its observable on the io
 * scheduler and delivers events on the Android main thread. A response arrives through onNext with
 * isSuccess true and the server's message, whatever its status code. A failure arrives through
 * onError with isSuccess false and a null bean, so the view must check the flag before reading the
 * bean.
 */
package com.sx.gymlink.ui.home.league.mes;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.ChangeLeagueAnnouncentClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeLeagueAnnouncentPresenter {


    private ChangeLeagueAnnouncentContract.View mView;

    public ChangeLeagueAnnouncentPresenter(ChangeLeagueAnnouncentContract.View mView) {

        this.mView = mView;
    }

    public void changeAnnouncent(int id,String announcement){

        ChangeLeagueAnnouncentClient changeLeagueAnnouncentClient=new ChangeLeagueAnnouncentClient(id,announcement);

        changeLeagueAnnouncentClient.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        try {

                            if (mView!=null){

                                mView.changeAnnouncentResult(false,"连接失败，请重试",null);
                            }
                        }catch (Exception e1){

                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        if (mView!=null&&baseBean!=null){

                            mView.changeAnnouncentResult(true,baseBean.errorMessage,baseBean);
                        }
                    }
                });
    }
}
