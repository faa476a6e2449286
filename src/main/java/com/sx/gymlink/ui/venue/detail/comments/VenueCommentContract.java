/*
 * Callbacks the comment screen implements to receive the results of loading, posting and reporting
 * comments; each gets a success flag, a message, and the response, which is null on failure.
 */
package com.sx.gymlink.ui.venue.detail.comments;

import com.sx.gymlink.http.BaseBean;

/**
 *
 * 场馆评论
 */

public class VenueCommentContract {

    interface View {

        void getVenueCommentResult(boolean isSuccess, String info, VenueCommentBean venueCommentBean);

        void createVenueCommentResult(boolean isSuccess, String info,BaseBean baseBean);

        void reportVenueCommentResult(boolean isSuccess, String info,BaseBean baseBean);
    }
}
