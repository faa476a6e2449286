/*
 * Starts the network calls that load, post and report venue comments, and hands each result to the
 * view. Each method builds a client from its arguments and runs that client's observable on the IO
 * scheduler, while delivery happens on the main thread, so view callbacks run on the UI thread. A
 * failed request reports false with a fixed retry message and null data. A non-null response
 * reports true with the server's errorMessage; true means only that a response arrived.
 */
package com.sx.gymlink.ui.venue.detail.comments;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.CreateVenueCommentClient;
import com.sx.gymlink.http.client.GetVenueCommentClient;
import com.sx.gymlink.http.client.ReportVenueCommentClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 场馆评论
 */

public class VenueCommentPresenter {

    /**
     * Set once in the constructor; every callback checks it for null before use.
     */
    private VenueCommentContract.View mView;

    public VenueCommentPresenter(VenueCommentContract.View view) {
        mView = view;
    }

    public void getVenueComment(String flag){
        // subscribeOn applies to the whole chain wherever it appears, so the request runs on IO
        // and the results come back on the main thread.
        new GetVenueCommentClient(flag).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VenueCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure inside the view callback is only printed, so it does not
                        // escape into the Rx error path.
                        try {
                            if(mView != null)
                            mView.getVenueCommentResult(false, "连接失败，请重试",null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(VenueCommentBean venueCommentBean) {
                        // A null response produces no callback, so the view is left waiting.
                        if( mView != null && venueCommentBean != null){
                            mView.getVenueCommentResult(true, venueCommentBean.errorMessage,venueCommentBean);
                        }
                    }
                });
    }

    /**
     * flag and content go to the client unchanged; the result arrives through
     * createVenueCommentResult.
     */
    public void createVenueComment(String flag,String content){
        new CreateVenueCommentClient(flag,content).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure inside the view callback is only printed, so it does not
                        // escape into the Rx error path.
                        try {
                            if(mView != null)
                                mView.createVenueCommentResult(false, "连接失败，请重试",null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null response produces no callback.
                        if( mView != null && baseBean != null){
                            mView.createVenueCommentResult(true, baseBean.errorMessage,baseBean);
                        }
                    }
                });
    }

    /**
     * All five arguments go to the client unchanged; the result arrives through
     * reportVenueCommentResult.
     */
    public void reportVenueComment(String flag,String content,String commentID,String replyId,String type){
        new ReportVenueCommentClient(flag,content,commentID,replyId,type).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure inside the view callback is only printed, so it does not
                        // escape into the Rx error path.
                        try {
                            if(mView != null)
                                mView.reportVenueCommentResult(false, "连接失败，请重试",null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null response produces no callback.
                        if( mView != null && baseBean != null){
                            mView.reportVenueCommentResult(true, baseBean.errorMessage,baseBean);
                        }
                    }
                });
    }
}
