/*
 * Callbacks through which the venue detail presenter hands follow-status and follow-toggle results
 * to its view.
 */
package com.sx.gymlink.ui.venue.detail;

import com.sx.gymlink.http.BaseBean;

public class VenueDeatilContract {
    interface View {
        void isFocusResult(boolean isSuccess, String message, VenueFocusBean bean);

        void venueFocusResult(boolean isSuccess, String message,  BaseBean bean);
    }
}
