/*
 * Converts team members between MemberInfo lists and JSON. getMemberArray builds one object per
 * member with name, id and avatarUrl. getInfos parses a JSON array string back and hands each
 * element's text to the MemberInfo constructor.
 */
package com.sx.gymlink.utils;

import com.sx.gymlink.ui.home.league.MemberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 队员工具类
 */
public class MemberUtil {

    /**
     * 将队员数据封装成JSONARRAY
     *
     * @param members
     * @return
     */
    public static JSONArray getMemberArray(ArrayList<MemberInfo> members) {
        JSONArray memberArray = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // If a put fails, the exception is printed and the partly filled object is still
            // appended, so the array keeps one entry per member in list order.
            try {
                jsonObject.put("name", members.get(i).getMemberName());
                jsonObject.put("id", members.get(i).getMemberID());
                jsonObject.put("avatarUrl", members.get(i).getAvatarUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            memberArray.put(jsonObject);
        }
        return memberArray;
    }

    public static ArrayList<MemberInfo> getInfos(String memberMessage) {
        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        // A null string gives an empty list, and a string that is not a JSON array is caught at
        // parsing and also yields an empty list.
        if (memberMessage != null) {
            try {
                JSONArray memberArray = new JSONArray(memberMessage);
                for (int i = 0; i < memberArray.length(); i++) {
                    MemberInfo memberInfo = new MemberInfo(memberArray.get(i).toString());
                    memberInfos.add(memberInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return memberInfos;
    }
}
