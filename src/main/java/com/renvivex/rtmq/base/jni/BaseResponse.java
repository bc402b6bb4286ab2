/*
 * Shared status fields; many response classes here extend it.
 */
package com.renvivex.rtmq.base.jni;

public class BaseResponse {
    public int code;
    public String message;
    public String traceId;
}
