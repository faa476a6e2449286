/*
 * Schedule response in which data holds one list of time slots per day, indexed from Monday.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

import java.util.ArrayList;

public class ClassBean extends BaseBean{


    @SerializedName("data")
    ArrayList<ArrayList<ClassTimeBean>> data;


}
