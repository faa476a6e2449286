/*
 * Loads one user's fans or follow list and reports it to the view through getFansOrFocusResult.
 * Each call builds one client, runs it on the io scheduler and delivers on the main thread. It
 * maps transport errors to a retry message, statusCode 0 to success with the bean, and any other
 * code to failure with the server message and a null bean.
 */
package com.sx.gymlink.ui.find.fans;

import com.sx.gymlink.http.client.PersonalFansClient;
import com.sx.gymlink.http.client.PersonalFocusClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansDetailPresenter {
	private FansDetailContract.View mView;
	
	public FansDetailPresenter(FansDetailContract.View mView) {
		this.mView = mView;
	}
	
	
	/**
	 * 获取粉丝或关注列表
	 */
	public void getFansOrFocusList(String userId,boolean isFans) {
		// true uses the fans endpoint and false the follow endpoint; both branches share identical
		// result handling.
		if (isFans) {
			PersonalFansClient personalFansClient = new PersonalFansClient(userId);
			personalFansClient.getObservable().
					observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<FansDetailBean>() {
						@Override
						public void onCompleted() {
						}
						
						@Override
						public void onError(Throwable e) {
							// Exceptions thrown by the view while showing the failure are caught
							// and printed here.
							try {
								if (mView != null) {
									mView.getFansOrFocusResult(false, "连接失败，请重试", null);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						@Override
						public void onNext(FansDetailBean result) {
							// With a null response or no view, no callback is made, so the
							// activity's refresh spinner stays on.
							if (mView != null && result != null) {
								if (result.statusCode == 0){
									mView.getFansOrFocusResult(true, result.errorMessage, result);
								}else {
									// The bean is null here, so the view must not read result when
									// isSuccess is false.
									mView.getFansOrFocusResult(false, result.errorMessage, null);
								}
							}
						}
					});
		}else {
			/*关注列表*/
			PersonalFocusClient personalFocusClient = new PersonalFocusClient(userId);
			personalFocusClient.getObservable().
					observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<FansDetailBean>() {
						@Override
						public void onCompleted() {
						}
						
						@Override
						public void onError(Throwable e) {
							try {
								if (mView != null) {
									mView.getFansOrFocusResult(false, "连接失败，请重试", null);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						@Override
						public void onNext(FansDetailBean result) {
							if (mView != null && result != null) {
								if (result.statusCode == 0){
									mView.getFansOrFocusResult(true, result.errorMessage, result);
								}else {
									mView.getFansOrFocusResult(false, result.errorMessage, null);
								}
							}
						}
					});
		}
	}
	
    
}
