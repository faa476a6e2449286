/*
 * Gson model for a user's post history: the common BaseBean fields plus a list of days, each with
 * a date string and its images.
 */
package com.sx.gymlink.ui.find.personal;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.List;

public class PersonalPageStatusBean extends BaseBean {


    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        /**
         * PersonalPageAdapter splits this on "/" and needs at least one slash in it.
         */
        @SerializedName("date")
        public String date;

        @SerializedName("imageList")
        public List<ImageBean> imageList;

    }

    public static class ImageBean {
        @SerializedName("id")
        public String id;

        /**
         * Unlike the day's date, this is numeric, and the adapter does not show it.
         */
        @SerializedName("date")
        public long date;

        /**
         * Shown in each grid cell padded to two digits.
         */
        @SerializedName("imageCount")
        public int imageCount;

        /**
         * Appended to a fixed base address when the image is loaded.
         */
        @SerializedName("imageUrl")
        public String imageUrl;
    }

}
