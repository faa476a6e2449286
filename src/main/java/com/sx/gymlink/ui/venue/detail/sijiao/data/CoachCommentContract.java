/*
 * Callbacks a coach-comment screen implements so the presenter can report the list load, a posted
 * comment and a posted reply.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import com.sx.gymlink.ui.find.comment.CommentBean;

public interface CoachCommentContract {
    //视图
    interface View {
        void getCoachCommentListResult(boolean isSuccess, String message, CommentBean bean);

        void commentCoachResult(boolean isSuccess, String errorMsg);

        void replyCoachResult(boolean isSuccess, String errorMsg);
    }
}
