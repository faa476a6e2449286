/*
 * Callback through which SearchVenuePresenter hands a venue search outcome back to its screen.
 */
package com.sx.gymlink.ui.home.create.address;

public interface SearchVenueContract {

    interface View {
        /**
         * 搜索结果
         */
        void searchResult(boolean isSuccess,
                          String resultMessage,
                          SearchVenueBean searchVenueBean);
    }
}
