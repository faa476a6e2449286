/*
 * Declares the callback through which the coach presenter reports the coach list.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

public class CoachContract {

    interface View {
        void coachListResult(boolean isSuccess, String errorMsg, CoachBean result);
    }
}
