/*
 * Adds a seqid field to what BaseCmdRsp carries; holds data only.
 */
package com.renvivex.rtmq.im.jni;

public class SingleCmdRsp extends BaseCmdRsp {
    public long seqid;
}
