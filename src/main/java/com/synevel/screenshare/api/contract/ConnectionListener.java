/*
 * Callbacks for a service connection that is made, that fails with a message, or that drops.
 */
package com.synevel.screenshare.api.contract;

/**
 * 服务连接回调
 */
public interface ConnectionListener {
    void onConnected();

    void onError(String msg);

    void onDisconnected();
}
