/*
 * Callbacks through which PersonalInfoPresenter reports each update's outcome, message and reply
 * bean to its view.
 */
package com.sx.gymlink.ui.mine.info;

public interface PersonalInfoContract {

    interface View {
        void updateAvatarResult(boolean isSuccess, String message, PersonalInfoBean bean);
        void updateSexResult(boolean isSuccess, String message, PersonalInfoBean bean);
        void updateLocationResult(boolean isSuccess, String message, PersonalInfoBean bean);
    }
}
