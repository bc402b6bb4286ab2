/*
 * Carries a status, a response name and a JSON parameter string back to a requester. The
 * constructors fill in defaults: SUCCESS when no status is given, and an empty name and JSON when
 * only a status is.
 */
package com.renvivex.sdk.internal.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class SDKResponse implements SDKParsable {
    private Status status = Status.SUCCESS;
    private String responseName;
    private String paramsJson;

    private SDKResponse() {

    }

    public SDKResponse(Status status, String responseName, String paramsJson) {
        this();
        this.status = status;
        this.responseName = responseName;
        this.paramsJson = paramsJson;
    }

    public SDKResponse(String responseName, String paramsJson) {
        this(Status.SUCCESS, responseName, paramsJson);
    }

    public SDKResponse(Status status) {
        this(status, "", "");
    }

    /**
     * Uses the payload's simple class name as the response name and serializes the payload with
     * fastjson; a RespGetSoundMode payload is named "RespGetSoundMode".
     */
    public SDKResponse(SDKParsable response) {
        this(response.getClass().getSimpleName(), JSON.toJSONString(response));
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    @Override
    public String toString() {
        // Prints {} when paramsJson is null or empty, so a status-only response shows json = {}.
        return "name = " + responseName + " json = " + (TextUtils.isEmpty(paramsJson) ? "{}" : paramsJson);
    }

    public enum Status {
        SUCCESS, HANDLER_NOT_FOUND, SERVICE_NOT_FOUND, SDK_NOT_CONNECTED
    }
}
