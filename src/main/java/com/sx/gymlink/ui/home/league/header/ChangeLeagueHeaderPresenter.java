/*
 * Sends a league header change request for an id and an image key, does the network work on an io
 * thread and reports back to a view on the Android main thread. A network error becomes a failure
 * with a fixed message and null data. Any non-null response becomes a success call carrying the
 * server's message and bean, so the view must still check the status code.
 */
package com.sx.gymlink.ui.home.league.header;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.ChangeLeagueHeaderClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeLeagueHeaderPresenter {
    /**
     * May be null; both callbacks check it before calling into the view.
     */
    private ChangeLeagueHeaderContract.View mView;
    public ChangeLeagueHeaderPresenter(ChangeLeagueHeaderContract.View view){
        mView=view;
    }

    /**
     * Each call builds a new client and subscription, so two taps send two requests.
     */
    public void changeLeagueHeader(int id, String imageUrl){
        new ChangeLeagueHeaderClient(id,imageUrl)
                .getObservable()
                .observeOn(AndroidSchedulers.mainThread())//android 主线程
                .subscribeOn(Schedulers.io())//在io线程
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView != null) {
                                mView.changeLeagueHeaderResult(false, "连接失败，请重试",null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // True here only means a response arrived; the bean's statusCode still
                        // decides whether the server accepted the change.
                        if (mView!=null&&baseBean!=null){
                            mView.changeLeagueHeaderResult(true,baseBean.errorMessage,baseBean);
                        }
                    }
                });
    }
}
