/*
 * Drives a status detail screen. Each public method builds one request client from its arguments
 * and subscribes to its observable, with the work on the io scheduler and the results delivered on
 * the Android main thread. It then reports back through the matching callback on the view. Every
 * method maps results the same way: a transport error becomes a failure with a fixed retry
 * message, statusCode 0 becomes success, and any other code becomes failure carrying the server's
 * errorMessage. The only state is the view passed in at construction, which all callbacks share;
 * requests are independent and may be issued in any order.
 */
package com.sx.gymlink.ui.find.comment;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.CancelLikeClient;
import com.sx.gymlink.http.client.CommentStatusClient;
import com.sx.gymlink.http.client.DeleteStatusClient;
import com.sx.gymlink.http.client.GiveLikeClient;
import com.sx.gymlink.http.client.ReplyCommentClient;
import com.sx.gymlink.http.client.ReportStatusClient;
import com.sx.gymlink.http.client.StatusCommentClient;
import com.sx.gymlink.http.client.StatusDetailClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatusDetailPresenter {
	/**
	 * Receives every result; each callback checks it for null first, so a result that arrives with
	 * no view is dropped.
	 */
	private StatusDetailContract.View mView;
	
	public  StatusDetailPresenter(StatusDetailContract.View view) {
		mView = view;
	}


	/**
	 * 获取状态详情
	 */
	public void getStatusDetail(String statusId) {
		// observeOn sits before subscribeOn here, yet the subscription still runs on the io
		// scheduler while onNext and onError run on the main thread, because subscribeOn acts on
		// the source wherever it sits in the chain.
		StatusDetailClient statusDetailClient = new StatusDetailClient(statusId);
		statusDetailClient.getObservable().
				observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<StatusDetailBean>() {
					@Override
					public void onCompleted() {
					}
					
					@Override
					public void onError(Throwable e) {
						// Any exception the view throws while handling the failure is caught and
						// printed, so it does not propagate out of the error path.
						try {
							if (mView != null) {
								mView.getStatusDetailResult(false, "连接失败，请重试", null);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void onNext(StatusDetailBean result) {
						// A null response or a missing view produces no callback at all, so the
						// view gets no signal that this request has finished.
						if (mView != null && result != null) {
							if (result.statusCode == 0){
								mView.getStatusDetailResult(true, result.errorMessage, result);
							}else {
								// The other bean-carrying methods here pass the response on a
								// server failure; this one passes null, so the view must not read
								// the bean when isSuccess is false.
								mView.getStatusDetailResult(false, result.errorMessage, null);
							}
						}
					}
				});
	}


	/**
	 * 举报状态
	 */
	public void reportStatus(String statusId,String reason) {
		// The reason string is sent with the status id. The view gets the raw response on both
		// success and server failure, and null only on a transport error.
		ReportStatusClient reportStatusClient = new ReportStatusClient(statusId,reason);
		reportStatusClient.getObservable().
				observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					
					@Override
					public void onError(Throwable e) {
						try {
							if (mView != null) {
								mView.reportStatusResult(false, "连接失败，请重试", null);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void onNext(BaseBean result) {
						if (mView != null && result != null) {
							if (result.statusCode == 0) {
								mView.reportStatusResult(true, result.errorMessage, result);
							} else {
								mView.reportStatusResult(false, result.errorMessage, result);
							}
						}
					}
				});
	}

	/**
	 * 点赞或取消点赞
	 */
	public void putLike(String statusId,final boolean isLike) {
		// isLike selects the endpoint: true sends a like and false cancels it, and both branches
		// report through putLikeResult with the same flag echoed back. For example, putLike(id,
		// false) uses CancelLikeClient, and a success arrives as putLikeResult(true, message,
		// false, result).
		if (isLike){
			//点赞的逻辑
			GiveLikeClient likeClient = new GiveLikeClient(statusId);
			likeClient.getObservable().
					observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<BaseBean>() {
						@Override
						public void onCompleted() {
						}
						
						@Override
						public void onError(Throwable e) {
							try {
								if (mView != null) {
									// isLike is final so the anonymous observer can capture it and
									// tell the view which action this result belongs to.
									mView.putLikeResult(false, "连接失败，请重试", isLike,null);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						@Override
						public void onNext(BaseBean result) {
							if (mView != null && result != null) {
								if (result.statusCode == 0){
									mView.putLikeResult(true, result.errorMessage, isLike, result);
								}else {
									mView.putLikeResult(false, result.errorMessage, isLike,result);
								}
							}
						}
					});
		}else {
			//取消点赞的逻辑
			CancelLikeClient cancelLikeClient = new CancelLikeClient(statusId);
			cancelLikeClient.getObservable().
					observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<BaseBean>() {
						@Override
						public void onCompleted() {
						}
						
						@Override
						public void onError(Throwable e) {
							try {
								if (mView != null) {
									mView.putLikeResult(false, "连接失败，请重试", isLike,null);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						
						@Override
						public void onNext(BaseBean result) {
							if (mView != null && result != null) {
								if (result.statusCode == 0){
									mView.putLikeResult(true, result.errorMessage, isLike, result);
								}else {
									mView.putLikeResult(false, result.errorMessage, isLike,result);
								}
							}
						}
					});
		}
	}

	/**
	 * 获取评论列表
	 * @param statusId
	 */
	public void getCommentList(String statusId) {
		StatusCommentClient statusCommentClient = new StatusCommentClient(statusId);
		// Here subscribeOn comes before observeOn; the threading is the same as in the other
		// methods.
		statusCommentClient.getObservable().
				subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommentBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						try {
							if (mView != null) {
								mView.getCommentListResult(false, "连接失败，请重试", null);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

					@Override
					public void onNext(CommentBean result) {
						if (mView != null && result != null) {
							if (result.statusCode == 0){
								mView.getCommentListResult(true, result.errorMessage, result);
							}else {
								mView.getCommentListResult(false, result.errorMessage, result);
							}
						}
					}
				});
	}


	/**
	 * 评论
	 * @param statusId
	 * @param content
	 */
	public void comment(String statusId, String content) {
		CommentStatusClient commentStatusClient = new CommentStatusClient(statusId,content);
		commentStatusClient.getObservable().
				observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					
					@Override
					public void onError(Throwable e) {
						try {
							if (mView != null) {
								mView.commentResult(false, "连接失败，请重试", null);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void onNext(BaseBean result) {
						if (mView != null && result != null) {
							if (result.statusCode == 0){
								mView.commentResult(true, result.errorMessage, result);
							}else {
								mView.commentResult(false, result.errorMessage, result);
							}
						}
					}
				});
	}

	/**
	 * 回复评论
	 *
	 * @param statusId
	 * @param commentId
	 * @param targetUserId
	 * @param content
	 */
	public void replyComment(String statusId, String commentId, String targetUserId, String content) {
		// All four arguments go to the client unchanged and in the order received; the view
		// receives the plain BaseBean response.
		ReplyCommentClient replyCommentClient = new ReplyCommentClient(statusId,commentId,targetUserId,content);
		replyCommentClient.getObservable().
				observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					
					@Override
					public void onError(Throwable e) {
						try {
							if (mView != null) {
								mView.replyCommentResult(false, "连接失败，请重试", null);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void onNext(BaseBean result) {
						if (mView != null && result != null) {
							if (result.statusCode == 0){
								mView.replyCommentResult(true, result.errorMessage, result);
							}else {
								mView.replyCommentResult(false, result.errorMessage, result);
							}
						}
					}
				});
	}

	/**
	 * 删除我的动态
	 * @param statusId
	 */
	public void deleteStatus(String statusId) {
		// Delete results carry only the success flag and message, so the view never receives a
		// bean from this call.
		DeleteStatusClient deleteStatusClient = new DeleteStatusClient(statusId);
		deleteStatusClient.getObservable().
				observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					
					@Override
					public void onError(Throwable e) {
						try {
							if (mView != null) {
								mView.deleteStatusResult(false, "连接失败，请重试");
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void onNext(BaseBean result) {
						if (mView != null && result != null) {
							if (result.statusCode == 0){
								mView.deleteStatusResult(true, result.errorMessage);
							}else {
								mView.deleteStatusResult(false, result.errorMessage);
							}
						}
					}
				});
	}
	
	
}
