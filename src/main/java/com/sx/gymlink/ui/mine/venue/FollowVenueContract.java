/*
 * Declares the single callback through which the presenter hands each fetch result back to the
 * screen.
 */
package com.sx.gymlink.ui.mine.venue;

/**
 * 关注场馆契约类
 */

public interface FollowVenueContract {
    interface View {
        void getFollowVenueResult(boolean isSuccess, String msg, FollowVenueBean bean);
    }
}
