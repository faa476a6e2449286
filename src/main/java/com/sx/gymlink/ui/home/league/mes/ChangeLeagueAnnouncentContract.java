/*
 * Declares the callback that reports an announcement-change request's outcome back to the screen.
 */
package com.sx.gymlink.ui.home.league.mes;

import com.sx.gymlink.http.BaseBean;

public class ChangeLeagueAnnouncentContract {


    interface View{

        //从网络请求决定是否修改联盟公告
        void changeAnnouncentResult(boolean isSuccess, String errorMsg, BaseBean bean);
    }

}
