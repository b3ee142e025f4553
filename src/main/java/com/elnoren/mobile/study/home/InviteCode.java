/*
 * Reads one invite code from a JSON object and exposes its fields; it also serves as a
 * ToolbarBackground.
 */
package com.elnoren.mobile.study.home;

import org.json.JSONObject;

/**
 * One unit's invite code and its homepage.
 */
public class InviteCode implements ToolbarBackground {
    private String dwcode;
    private String displayname;
    private String weburl;
    private int isActive;

    public InviteCode(JSONObject json) {
        // Missing keys stay null so callers can test for absence; a missing isActive reads as 0,
        // which getCurrentCode treats as inactive.
        dwcode = json.optString("dwcode", null);
        displayname = json.optString("displayname", null);
        weburl = json.optString("weburl", null);
        isActive = json.optInt("isActive");
    }

    public String getDwcode() {
        return dwcode;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getWeburl() {
        return weburl;
    }

    public int getIsActive() {
        return isActive;
    }
}
