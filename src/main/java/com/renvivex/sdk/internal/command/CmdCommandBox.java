/*
 * Pairs a request name with its parameters, already serialized as a JSON string, as one parsable
 * command unit.
 */
package com.renvivex.sdk.internal.command;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 命令容器
 */
public class CmdCommandBox implements SDKParsable {

    private String requestName;

    private String paramsJson;

    /**
     * The no-argument constructor is private, so outside code must pass both the name and the
     * parameter JSON through the two-argument constructor.
     */
    private CmdCommandBox() {

    }

    public CmdCommandBox(String requestName, String paramsJson) {
        this();
        this.requestName = requestName;
        this.paramsJson = paramsJson;
    }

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
