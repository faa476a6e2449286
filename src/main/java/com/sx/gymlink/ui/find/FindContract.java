/*
 * Declares the callbacks a feed screen implements to receive results of loading posts, deleting
 * one, liking and reporting, each with a success flag and message.
 */
package com.sx.gymlink.ui.find;

import com.sx.gymlink.http.BaseBean;

public interface FindContract {
    interface View {
        void getStatusListResult(boolean isSuccess, String msg, FindItemBean entity);

        void deleteStatusResult(boolean isSuccess, String msg, String id);

        void putLikeResult(boolean isSuccess, String msg, boolean isLike, int position);

        void reportStatusResult(boolean isSuccess, String msg, BaseBean entity);
    }
}
