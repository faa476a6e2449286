/*
 * Callback interface through which LoginPresenter returns login and verify-code results to the
 * screen.
 */
package com.sx.gymlink.ui.other.login;

import com.sx.gymlink.http.BaseBean;

public interface LoginContract {
    interface View{
        void loginResult(boolean success,String errorMsg,LoginBean bean);
        void getVerifyCodeResult(boolean success,String errorMsg, BaseBean bean);
    }
}
