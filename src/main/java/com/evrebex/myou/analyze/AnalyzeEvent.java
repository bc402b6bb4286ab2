/*
 * Carries one custom analytics event and turns it into JSON. The output has session_id, event_id
 * and datetime, plus an event_value object with each key and its string value, but only when
 * values is non-empty.
 */
package com.evrebex.myou.analyze;

import app.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计
 */
public class AnalyzeEvent implements Event {


    String sessionId;
    String eventId;
    String datetime;
    Map<String, String> values;

    /**
     * values is taken as a raw Map and the reference is stored as given, so anything the caller
     * puts in it later also appears in toJson.
     */
    public AnalyzeEvent(String dateTime, String eventId, Map values, String sessionId) {
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.values = values;
        datetime = dateTime;
    }

    @Override
    public String getEventType() {
        return "event";
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("session_id", sessionId);
            jsonObject.put("event_id", eventId);
            jsonObject.put("datetime", datetime);
            // For values {level=3}, the output gains event_value {"level":"3"}; a null or empty
            // map leaves event_value out entirely.
            if (values != null&&values.size()>0) {
                JSONObject jsonObject2 = new JSONObject();
                for (String key : values.keySet()) {
                    jsonObject2.put(key, values.get(key));
                }
                jsonObject.put("event_value", jsonObject2);
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still returned.
            Logger.logError("Parse json object exception");
        }
        return jsonObject;
    }

}
