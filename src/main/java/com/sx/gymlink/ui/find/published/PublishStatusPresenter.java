/*
 * Sends a status text with its image reference through PublishStatusClient and reports the outcome
 * to the view. The request is subscribed on the io scheduler and observed on the Android main
 * thread, so publishStatusResult is invoked on the UI thread. The view is held from construction
 * and checked for null before each callback.
 */
package com.sx.gymlink.ui.find.published;

import com.sx.gymlink.http.client.PublishStatusClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishStatusPresenter {
    private PublishStatusContract.View mView;
    public PublishStatusPresenter(PublishStatusContract.View view) {
        mView = view;
    }

    public void publishStatus(String content, String imgUrl) {
        new PublishStatusClient(content, imgUrl)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors map to a fixed failure message with a null
                        // bean; an exception thrown by the view's callback is caught and printed.
                        try {
                             if(mView != null){
                                 mView.publishStatusResult(false, "连接失败，请重试", null);
                             }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PublishStatusBean bean) {
                        // A null view or null body reports nothing back to the view.
                        if(mView != null && bean != null){
                            // Status code 0 counts as success and passes the body on; any other
                            // code passes the server's errorMessage with a null bean.
                            if(bean.statusCode == 0){
                                mView.publishStatusResult(true, bean.errorMessage, bean);
                            }else{
                                mView.publishStatusResult(false, bean.errorMessage, null);
                            }

                        }
                    }
                });
    }
}
