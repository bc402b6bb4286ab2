/*
 * Per-message context whose fields start as empty strings, zeros and false.
 */
package com.renvivex.rtmq.base.jni;

public class RtmqContext {
    public String traceId = new String();
    public String topic = new String();
    public int type = 0;
    public int qos = 0;
    public int ttl = 0;
    public boolean dup = false;
}
