/*
 * Lists the results a status detail screen receives. Each callback gets an error flag and error
 * text, plus the parsed bean where one applies. putLikeResult also carries the like state, and
 * deleteStatusResult carries no bean.
 */
package com.sx.gymlink.ui.find.comment;

import com.sx.gymlink.http.BaseBean;

public interface StatusDetailContract {

    public interface View {

        void getStatusDetailResult(boolean error, String errorContent, StatusDetailBean statusDetailBean);

        void getCommentListResult(boolean error, String errorContent, CommentBean commentBean);

        void putLikeResult(boolean error, String errorContent, boolean isLike, BaseBean baseBean);

        void commentResult(boolean error, String errorContent, BaseBean baseBean);

        void reportStatusResult(boolean error, String errorContent, BaseBean baseBean);

        void deleteStatusResult(boolean error, String errorContent);

        void replyCommentResult(boolean error, String errorContent, BaseBean baseBean);
    }
}
