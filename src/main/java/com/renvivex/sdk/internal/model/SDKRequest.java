/*
 * Carries a request name and its parameters as a JSON string, both plain mutable fields of a
 * parsable model; neither value is checked or parsed here.
 */
package com.renvivex.sdk.internal.model;

public class SDKRequest implements SDKParsable {
    private String requestName;
    private String paramsJson;

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }
}
