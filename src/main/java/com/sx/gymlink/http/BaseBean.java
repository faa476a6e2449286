/*
 * Gson maps the JSON keys statusCode and errorMessage onto these fields; a missing key leaves 0 or
 * null.
 */
package com.sx.gymlink.http;

import com.google.gson.annotations.SerializedName;

/**
 * 注意这里的字段应该和实际接口一致
 */
public class BaseBean {
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("errorMessage")
    public String errorMessage;
}
