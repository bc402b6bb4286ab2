/*
 * Holds one boolean result as an SDKParsable response, set by the public constructor or setResult.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespBooleanResult implements SDKParsable {
    private boolean result;

    /**
     * Private, so code outside the class must go through the constructor that takes a value.
     */
    private RespBooleanResult() {
    }

    public RespBooleanResult(boolean result) {
        this();
        this.result = result;
    }

    /**
     * 返回结果
     */
    public boolean getResult() {
        return result;
    }

    /**
     * 设置返回结果
     */
    public void setResult(boolean result) {
        this.result = result;
    }
}
