/*
 * Times one page visit as a page_view event: onResume stores the start time, onPause sets duration
 * to the milliseconds since then, and the JSON gains the page name.
 */
package com.renvivex.fridayreport.internal.bean;

import com.renvivex.fridayreport.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewEvent extends LifeLineEvent {

    //页面名称
    String name;

    //起始时间
    long begin;

    public PageViewEvent(String name, String sessionId) {
        super("page_view", sessionId);
        this.name = name;
    }

    public void onResume() {
        begin = System.currentTimeMillis();

    }

    public void onPause() {
        // Without a prior onResume, begin is zero, so duration becomes the whole current epoch
        // time in milliseconds.
        duration = System.currentTimeMillis() - begin;
    }

    @Override
    public JSONObject parseToJSONObject() {
        JSONObject jsonObject = super.parseToJSONObject();
        try {
            jsonObject.put("name", name);
        } catch (JSONException e) {
            LogUtil.e("Parse json object exception", e);
        }
        return jsonObject;
    }

    public String getPageName() {
        return name;
    }

    public long getBegin() {
        return begin;
    }
}
