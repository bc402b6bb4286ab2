/*
 * Plain data holder with public fields and no behaviour of its own.
 */
package com.renvivex.rtmq.im.jni;

public class SingleCmdData {
    public String fromUid;
    public String fromAppid;
    public int fromPlatform;
    public long seqid;
    public byte[] msg;
    public long time;
}
