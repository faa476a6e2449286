/*
 * Callback through which PayPresenter reports a pay request's outcome to PayActivity.
 */
package com.sx.gymlink.ui.home.buy.buytwo;

public class PayContract {
    interface View {
        void payDataResult(boolean isSuccess, String errorMessage, PayBean bean);
    }
}
