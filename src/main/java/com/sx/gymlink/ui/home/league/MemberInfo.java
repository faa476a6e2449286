/*
 * Holds one league member's id, display name and avatar path. It is filled by setters, the field
 * constructor, the detail bean's Gson mapping by field name, or a JSON string.
 */
package com.sx.gymlink.ui.home.league;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfo {
    String memberID;
    String memberName;
    String avatarUrl;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public MemberInfo(String memberID, String memberName, String avatarUrl) {
        this.memberID = memberID;
        this.memberName = memberName;
        this.avatarUrl = avatarUrl;
    }

    public MemberInfo() {
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
    /**
     * Parses a JSON object string whose keys differ from the field names (name, id, avatarUrl).
     * Missing keys yield empty strings, and malformed text throws JSONException.
     */
    public MemberInfo(String data) throws JSONException {
        JSONObject obj=new JSONObject(data);
        this.memberName=obj.optString("name");
        this.memberID=obj.optString("id");
        this.avatarUrl=obj.optString("avatarUrl");
    }
}
