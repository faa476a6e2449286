/*
 * Callback the feedback presenter uses to report a submission's outcome to its screen.
 */
package com.sx.gymlink.ui.mine.setting.feedback;

import com.sx.gymlink.http.BaseBean;

/**
 * 意见反馈
 */
public class FeedbackContract {
    interface View {
        void feedbackResult(boolean isSuccess, String message, BaseBean bean);
    }
}
