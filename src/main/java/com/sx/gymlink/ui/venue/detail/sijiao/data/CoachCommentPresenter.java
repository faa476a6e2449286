/*
 * Runs the three coach-comment network calls and reports each outcome to the view passed to the
 * constructor. Each method builds a client, runs its observable on the IO scheduler and delivers
 * results on the Android main thread. statusCode 0 counts as success, and any other code as
 * failure with the server's errorMessage. A stream error is a failure with a fixed connection
 * message. A null response body produces no callback at all.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.CoachCommentClient;
import com.sx.gymlink.http.client.CommentCoachClient;
import com.sx.gymlink.http.client.ReplyCoachClient;
import com.sx.gymlink.ui.find.comment.CommentBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoachCommentPresenter {
    /**
     * Set once in the constructor; each callback checks it for null before calling it.
     */
    private CoachCommentContract.View mView;

    public CoachCommentPresenter(CoachCommentContract.View view) {
        mView = view;
    }

    /**
     * On success the whole CommentBean goes to the view so it can read its data list. On a server
     * failure the bean is passed as well, and after a stream error null is passed.
     */
    public void getCoachCommentList(String userId) {
        new CoachCommentClient(userId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A view callback that throws is caught and printed, so the error path
                        // cannot throw out of onError.
                        try {
                            if (null != mView) {
                                mView.getCoachCommentListResult(false, "连接失败，请重试", null);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        if (null != mView && commentBean != null) {
                            // Example: statusCode 0 calls the view with isSuccess true; statusCode
                            // 1 calls it with false and the server's errorMessage.
                            if (commentBean.statusCode == 0) {
                                mView.getCoachCommentListResult(true, commentBean.errorMessage, commentBean);
                            } else {
                                mView.getCoachCommentListResult(false, commentBean.errorMessage, commentBean);
                            }
                        }
                    }
                });
    }

    /**
     * Posts a new comment for the coach; the outcome goes to commentCoachResult with the server's
     * errorMessage or the connection message.
     */
    public void commentCoach(String coachId, String content) {
        // observeOn comes before subscribeOn here, unlike getCoachCommentList, with the same
        // effect. subscribeOn moves the request to the IO scheduler wherever it sits in the chain,
        // and observeOn still moves onNext and onError to the main thread.
        new CommentCoachClient(coachId, content).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (null != mView) {
                                mView.commentCoachResult(false, "连接失败，请重试");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (null != mView && baseBean != null) {
                            if (baseBean.statusCode == 0) {
                                mView.commentCoachResult(true, baseBean.errorMessage);
                            } else {
                                mView.commentCoachResult(false, baseBean.errorMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Posts a reply under commentId addressed to the user replyId; the outcome goes to
     * replyCoachResult in the same way as commentCoach.
     */
    public void replyCoach(String coachId, String commentId, String replyId, String content) {
        new ReplyCoachClient(coachId, commentId, replyId, content).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (null != mView) {
                                mView.replyCoachResult(false, "连接失败，请重试");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean replyBean) {
                        if (null != mView && replyBean != null) {
                            if (replyBean.statusCode == 0) {
                                mView.replyCoachResult(true, replyBean.errorMessage);
                            } else {
                                mView.replyCoachResult(false, replyBean.errorMessage);
                            }
                        }
                    }
                });
    }
}
