/*
 * Callbacks for connect, disconnect and log events, registered through RtmqBase.setBaseObserver.
 */
package com.renvivex.rtmq.base.jni;

/* 连接回调接口 */
public interface IBaseObserver {
    void onConnectCallback(String message, String extra);
    void onDisconnectCallback(int code, String reason);
    void onLogCallback(String tag, int level, String file, int line, String msg);
}
