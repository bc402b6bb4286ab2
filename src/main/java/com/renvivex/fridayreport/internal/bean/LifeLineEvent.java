/*
 * Extends the custom event with a duration that is added to the JSON after the base fields. The
 * two-argument constructor leaves duration at zero, so zero is reported unless a subclass sets it,
 * as the page-view event does in onPause.
 */
package com.renvivex.fridayreport.internal.bean;

import com.renvivex.fridayreport.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeLineEvent extends CustomEvent {

    //持续时间
    long duration;

    public LifeLineEvent(String eventId, String sessionId) {
        super(eventId, sessionId);
    }

    public LifeLineEvent(String eventId, String sessionId, long duration) {
        super(eventId, sessionId);
        this.duration = duration;
    }

    @Override
    public JSONObject parseToJSONObject() {
        JSONObject jsonObject = super.parseToJSONObject();
        try {
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            LogUtil.e("Parse json object exception", e);
        }
        return jsonObject;
    }
}
