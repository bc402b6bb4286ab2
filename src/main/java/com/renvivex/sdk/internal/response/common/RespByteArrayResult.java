/*
 * Holds one byte array result as an SDKParsable response; the array reference is stored and
 * returned as is, so changes made through either side are shared.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespByteArrayResult implements SDKParsable {
    private byte[] result;

    private RespByteArrayResult() {
    }

    public RespByteArrayResult(byte[] result) {
        this();
        this.result = result;
    }

    /**
     * 返回结果
     */
    public byte[] getResult() {
        return result;
    }

    /**
     * 设置返回结果
     */
    public void setResult(byte[] result) {
        this.result = result;
    }
}
