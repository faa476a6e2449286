/*
 * Declares the two callbacks SearchLeaguePresenter uses to report alliance search results and
 * recommendation results.
 */
package com.sx.gymlink.ui.home.add;

public class SearchLeagueContract {
    interface View{
        void searchRsult(boolean isSuccess, String errorMsg, LeagueBean bean);
        void recommendResult(boolean isSuccess, String errorMsg, LeagueBean bean);

    }
    
}
