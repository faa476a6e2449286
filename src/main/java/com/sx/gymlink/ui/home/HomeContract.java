package com.sx.gymlink.ui.home;

public interface HomeContract {
    /**
     * When the request itself fails, bean is null and msg is a fixed connection-failure text.
     */
    interface View {
        void homeData(boolean isSuccess, String msg, HomeBean bean);

        void homeCardResult(boolean isSuccess, String msg, CardBean bean);
    }
}
