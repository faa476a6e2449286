/*
 * Declares the callback that reports a league-rename request's outcome back to the screen.
 */
package com.sx.gymlink.ui.home.league.name;

import com.sx.gymlink.http.BaseBean;

public class ChangeLeagueNameContract {


    interface View{

        //从网络请求决定是否修改联盟名称
        void changeLeagueNameResult(boolean isSuccess, String errorMsg, BaseBean bean);
    }

}
