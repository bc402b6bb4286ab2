/*
 * Reports a crash as a custom event whose id is always "crash", carrying the error text as its
 * value and adding a name key after the base fields are serialized.
 */
package com.renvivex.fridayreport.internal.bean;

import com.renvivex.fridayreport.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends CustomEvent {

    String name;

    public ErrorEvent(String name, String value, String sessionId) {
        super("crash", value, sessionId);
        this.name = name;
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
}
