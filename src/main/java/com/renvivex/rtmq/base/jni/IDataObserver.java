/*
 * Receives raw message bytes with their context; set via RtmqBase.setDataObserver.
 */
package com.renvivex.rtmq.base.jni;

public interface IDataObserver {
    void recvCallback(byte[] msg, RtmqContext context);
}
