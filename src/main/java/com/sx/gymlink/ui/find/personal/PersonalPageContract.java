/*
 * Callbacks through which PersonalPagePresenter reports each request; a false flag comes with a
 * message and, where a bean is passed, a null bean.
 */
package com.sx.gymlink.ui.find.personal;

public interface PersonalPageContract {

    interface View {
        void getPersonalInfoResult(boolean isSuc, String msg, PersonalPageInfoBean infoBean);

        void getPageStatusListResult(boolean isSuc, String msg, PersonalPageStatusBean infoBean);

        void focusUserResult(boolean isSuc, String msg);

        void reportUserResult(boolean isSuc, String msg);
    }
}
