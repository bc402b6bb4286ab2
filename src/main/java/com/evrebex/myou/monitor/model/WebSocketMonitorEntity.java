/*
 * Monitoring record for one WebSocket connection, tagged "websocket", serialized with the six base
 * fields and no method key.
 */
package com.evrebex.myou.monitor.model;

import app.utils.Logger;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketMonitorEntity extends BasicMonitorEntity {
    public WebSocketMonitorEntity(String mServiceAddress, int mStatusCode, String mErrorMessage, int mTimeCost) {
        super("websocket", mServiceAddress, mStatusCode, mErrorMessage, mTimeCost);
        // A null or empty address is rejected, after the base constructor has already stored it.
        if (TextUtils.isEmpty(mServiceAddress)) {
            throw new IllegalArgumentException("params can not be empty");
        }
    }

    @Override
    public JSONObject parseToJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(TYPE, type);
            jsonObject.put(SERVICE_ADDRESS, serviceAddress);
            jsonObject.put(STATUS_CODE, statusCode);
            jsonObject.put(ERROR_MESSAGE, errorMessage);
            jsonObject.put(TIME_COST, timeCost);
            jsonObject.put(DATE_TIME, dateTime);
        } catch (JSONException error) {
            Logger.logError("Parse json object exception");
        }

        return jsonObject;
    }
}
