/*
 * Callback that the publish screen implements to receive one publish outcome, its message and the
 * response body.
 */
package com.sx.gymlink.ui.find.published;

public interface PublishStatusContract {
    interface View {
        void publishStatusResult(boolean isSuccess, String msg, PublishStatusBean bean);
    }
}
