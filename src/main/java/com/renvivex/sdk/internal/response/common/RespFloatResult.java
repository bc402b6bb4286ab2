/*
 * Holds one float result as an SDKParsable response object.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespFloatResult implements SDKParsable {
    private float result;

    private RespFloatResult() {
    }

    /**
     * Chains to the empty private constructor, then stores the value, which would otherwise stay
     * at 0.0f.
     */
    public RespFloatResult(float result) {
        this();
        this.result = result;
    }

    /**
     * 返回结果
     */
    public float getResult() {
        return result;
    }

    /**
     * 设置返回结果
     */
    public void setResult(float result) {
        this.result = result;
    }
}
