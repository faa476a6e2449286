/*
 * Declares the callback the league header presenter uses to report a change result.
 */
package com.sx.gymlink.ui.home.league.header;

import com.sx.gymlink.http.BaseBean;

public class ChangeLeagueHeaderContract {
    interface View {
        void changeLeagueHeaderResult(boolean isSuccess, String errorMsg, BaseBean data);
    }
}
