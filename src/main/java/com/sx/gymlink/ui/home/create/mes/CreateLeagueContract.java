/*
 * Callback through which CreateLeaguePresenter reports a create request to its screen.
 */
package com.sx.gymlink.ui.home.create.mes;

public interface CreateLeagueContract {
    interface View {
        void createResult(boolean isSuccess, String errorMsg, CreateLeagueBean bean);
    }
}
