/*
 * Plain data holder with public fields and no behaviour of its own.
 */
package com.renvivex.rtmq.im.jni;

public class SingleCmdReq {
    public String toUid;
    public byte[] msg;
    public int ttl;
}
