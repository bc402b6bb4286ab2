/*
 * One notification delivered through onIMNotifyCallback or listed in PullLocalNotifyRsp.
 */
package com.renvivex.rtmq.im.jni;

public class IMNotify {
    public int tseq;
    public int notifyId;
    public String notifyData;
}
