/*
 * Defines the callbacks a screen implements to receive the outcome of joining a league and of
 * loading its members.
 */
package com.sx.gymlink.ui.home.detail;

import com.sx.gymlink.http.BaseBean;

public class JoinLeagueContract {

    public interface View {
        void joinLeagueResult(boolean isSuccess, String errorMsg, BaseBean bean);

        void getLeagueMemberResult(boolean isSuccess, String errorMsg, LeagueMemberBean bean);
    }
}
