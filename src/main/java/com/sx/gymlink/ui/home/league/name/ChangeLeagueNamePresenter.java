/*
 * Sends one league rename per call and passes the outcome to the view given at construction. The
 * request runs on the io scheduler and its callbacks run on the Android main thread. onNext always
 * reports isSuccess true with the server's message and bean, so the view decides by status code.
 * onError reports false, a fixed retry message and a null bean, and any exception the view throws
 * there is printed.
 */
package com.sx.gymlink.ui.home.league.name;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.ChangeLeagueNameClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeLeagueNamePresenter {


    private ChangeLeagueNameContract.View mView;

    public ChangeLeagueNamePresenter(ChangeLeagueNameContract.View mView) {

        this.mView = mView;
    }

    public void changeLeagueName(int id,String name){

        ChangeLeagueNameClient changeLeagueNameClient=new ChangeLeagueNameClient(id,name);

        changeLeagueNameClient.getObservable()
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

                                mView.changeLeagueNameResult(false,"连接失败，请重试",null);
                            }
                        }catch (Exception e1){

                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        if (mView!=null&&baseBean!=null){

                            mView.changeLeagueNameResult(true,baseBean.errorMessage,baseBean);
                        }
                    }
                });
    }
}
