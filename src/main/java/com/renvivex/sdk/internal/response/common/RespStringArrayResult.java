/*
 * Holds a String array result as an SDKParsable response; the constructor, getter and setter all
 * pass the same array reference without copying it.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespStringArrayResult implements SDKParsable {
    private String[] result;

    private RespStringArrayResult() {
    }

    public RespStringArrayResult(String[] result) {
        this();
        this.result = result;
    }

    /**
     * 返回结果
     */
    public String[] getResult() {
        return result;
    }

    /**
     * 设置返回结果
     */
    public void setResult(String[] result) {
        this.result = result;
    }
}
