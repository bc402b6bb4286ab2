/*
 * Holds one analytics event and turns it into a JSON object or string for reporting. Each
 * constructor stamps the creation time in milliseconds. The event id, that time and the session id
 * are written under fixed keys, while a plain string value and a map of extra values are written
 * only when present. Subclasses call parseToJSONObject here first and then add their own keys to
 * the returned object.
 */
package com.renvivex.fridayreport.internal.bean;

import com.renvivex.fridayreport.util.LogUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件
 */
public class CustomEvent implements IBaseEvent {

    protected String eventId;

    long time;

    String sessionId;

    //自定义事件额外的值
    Map<String, Object> eventValues;

    String value;

    public CustomEvent(String eventId, Map<String, Object> eventValues, String sessionId) {
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.eventValues = eventValues;
        this.time = System.currentTimeMillis();
    }

    public CustomEvent(String eventId, String sessionId) {
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.time = System.currentTimeMillis();
    }

    public CustomEvent(String eventId, String value, String sessionId) {
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.time = System.currentTimeMillis();
        this.value = value;
    }

    @Override
    public String parseToJSONStr() {
        JSONObject jsonObject = parseToJSONObject();
        return jsonObject.toString();
    }

    @Override
    public JSONObject parseToJSONObject() {
        JSONObject event = new JSONObject();
        try {
            //事件id
            event.put("$code", eventId);
            //时间戳
            event.put("$ts", time);
            event.put("session_id", sessionId);
            //事件值
            if (value != null) {
                event.put("value", value);
            }
            //事件额外的值
            if (eventValues != null && eventValues.size() > 0) {
                Iterator<String> keys = eventValues.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // This local value shadows the field of the same name, so it holds the map
                    // entry and not the event value.
                    Object value = eventValues.get(key);
                    event.put(key, value);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned, never null.
            LogUtil.e("Parse json object exception", e);
        }
        return event;
    }
}
