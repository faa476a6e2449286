/*
 * Callback through which ClassPresenter delivers the venue's weekly schedule result.
 */
package com.sx.gymlink.ui.venue.detail.classes;

public class ClassContract {
    interface View {

        void classResult(boolean isSuccess, String message, ClassBean bean);
    }
}
