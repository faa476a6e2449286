/*
 * Declares the callbacks the detail presenter uses to return the detail, quit and report results,
 * each with a success flag, a message and the parsed bean.
 */
package com.sx.gymlink.ui.home.league;

import com.sx.gymlink.http.BaseBean;

public class LeagueDetailContract {

    interface View {
        void leagueDetailResult(boolean success, String errorMessage, LeagueDeatilBean bean);

        void quitLeagueResult(boolean success, String errorMessage, BaseBean bean);

        void reportAllianceResult(boolean success, String errorMessage, BaseBean bean);

    }

}
