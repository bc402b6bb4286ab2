/*
 * An error event that holds a message and its formatted time. EventCache stores it by reading its
 * two String fields through reflection and rebuilds it through the public (String, String)
 * constructor.
 */
package com.evrebex.myou.analyze;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent2 implements Event {
    String context;
    String dateTime;

    public ErrorEvent2(String context, String dateTime) {
        this.context = context;
        this.dateTime = dateTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // A null or empty context gives an empty JSON object, which leaves out the datetime as
            // well.
            if(context != null && context.length() > 0) {
                json.put("context", context);
                json.put("datetime", dateTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String getEventType() {
        return "error";
    }
}
