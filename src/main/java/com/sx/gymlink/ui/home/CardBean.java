package com.sx.gymlink.ui.home;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.home.buy.CardInfo;

import java.util.ArrayList;

/**
 * The pass cards on sale, by type.
 */
public class CardBean extends BaseBean {
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("A")
        public ArrayList<CardInfo> a;
        @SerializedName("B")
        public ArrayList<CardInfo> b;
        @SerializedName("C")
        public ArrayList<CardInfo> c;
    }
}
