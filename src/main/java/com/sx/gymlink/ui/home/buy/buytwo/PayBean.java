/*
 * Response of the pay request. Gson keeps its data object as raw JSON for Pingpp.
 */
package com.sx.gymlink.ui.home.buy.buytwo;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sx.gymlink.http.BaseBean;

public class PayBean extends BaseBean{
  @SerializedName("data")
  public JsonObject data;
}
