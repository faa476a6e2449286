/*
 * Callback through which the like list presenter hands one result back to its screen.
 */
package com.sx.gymlink.ui.find.like;

public interface LikeDetailContract {

    interface View{
        void getLikeListResult(boolean isSuccess, String message, LikeDetailBean bean);
    }
}
