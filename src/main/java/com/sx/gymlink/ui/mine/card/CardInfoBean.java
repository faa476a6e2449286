/*
 * Gson model for the card list response: the base response fields plus a data array, with each
 * element one card.
 */
package com.sx.gymlink.ui.mine.card;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

/**
 * The pass cards I bought.
 */
public class CardInfoBean extends BaseBean {
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String name;
        public String type;
        public String price;
        /**
         * MyCardActivity shows times as a weekly count, and it does not read validity or price.
         */
        public int validity;
        public int times;
        /** when it runs out, "yyyy-MM-dd" */
        public String endDate;
    }
}
