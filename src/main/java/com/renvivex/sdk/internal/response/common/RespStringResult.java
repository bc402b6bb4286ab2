/*
 * Holds one String result as an SDKParsable response, created with a value through the public
 * constructor and changeable later through setResult.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespStringResult implements SDKParsable {
    private String result;

    private RespStringResult() {
    }

    public RespStringResult(String result) {
        this();
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
