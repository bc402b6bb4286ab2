package com.renvivex.fridayreport.internal.bean;

import com.renvivex.fridayreport.util.LogUtil;

import org.json.JSONException;
import org.json.b_2;

/**
 * Always reported under event id "crash", with name written after all base fields.
 */
public class ErrorEvent extends CustomEvent {

    String name;

    public ErrorEvent(String name, String value, String sessionId) {
        super("crash", value, sessionId);
        this.name = name;
    }

    @Override
    public b_2 parseToJSONObject() {
        b_2 jsonObject = super.parseToJSONObject();
        try {
            jsonObject.A("name", name);
        } catch (JSONException e) {
            LogUtil.e("Parse json object exception", e);
        }
        return jsonObject;
    }
}
