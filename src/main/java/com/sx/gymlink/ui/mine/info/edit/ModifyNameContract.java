/*
 * Callback the nickname presenter uses to report a rename's outcome to its screen.
 */
package com.sx.gymlink.ui.mine.info.edit;

import com.sx.gymlink.ui.mine.info.PersonalInfoBean;

/**
 * 用户昵称修改.
 */
public interface ModifyNameContract {
    interface View {
        void modifyNameResult(boolean isSuccess, String message, PersonalInfoBean bean);
    }
}
