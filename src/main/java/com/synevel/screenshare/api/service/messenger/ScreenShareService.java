/*
 * Contract for a screen-share service client: set an event listener, connect with a connection
 * listener, and disconnect. ConnectionListener reports binding state, and InfoCallback delivers
 * one string result per asynchronous query.
 */
package com.synevel.screenshare.api.service.messenger;

import androidx.annotation.NonNull;

import com.synevel.screenshare.api.service.messenger.listener.SenderEventListener;

public interface ScreenShareService {

    void setSenderEventListener(SenderEventListener listener);

    void connect(@NonNull ConnectionListener listener);

    void disconnect();

    /**
     * 服务连接状态监听器
     *
     */
    interface ConnectionListener {

        /**
         * 当连接成功后回调
         *
         */
        void onConnected();

        /**
         * 当连接断开后回调
         *
         */
        void onDisConnected();
    }

    /**
     * 异步方法回调监听器
     *
     */
    interface InfoCallback {
        void onResult(String info);
    }
}
