/*
 * Monitoring record for one HTTP call, tagged "http", which adds the request method to the base
 * fields and serializes all seven into a JSONObject.
 */
package com.evrebex.myou.monitor.model;

import app.utils.Logger;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpMonitorEntity extends BasicMonitorEntity {
    String httpMethod;

    public HttpMonitorEntity(String mServiceAddress, int mStatusCode, String mErrorMessage, int mTimeCost, String mHttpMethod) {
        super("http", mServiceAddress, mStatusCode, mErrorMessage, mTimeCost);
        // The base constructor must run first, so an empty address or method is rejected only
        // after it; this check is also what keeps the toUpperCase call below from meeting a null
        // method.
        if (TextUtils.isEmpty(mServiceAddress) || TextUtils.isEmpty(mHttpMethod)) {
            throw new IllegalArgumentException("params can not be empty");
        }
        // The method is stored upper-cased, so "get" becomes "GET".
        httpMethod = mHttpMethod.toUpperCase();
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
            jsonObject.put(HTTP_METHOD, httpMethod);
        } catch (JSONException error) {
            Logger.logError("Parse json object exception");
        }

        return jsonObject;
    }
}
