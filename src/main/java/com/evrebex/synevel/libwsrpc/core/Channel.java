/*
 * Client end of a websocket RPC link to one Endpoint. It holds a native connection, sends request
 * strings and returns the response string from sendRequest, and hands server notifications to a
 * NotifyHandler as a method name and a params string.
 */
package com.evrebex.synevel.libwsrpc.core;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.Endpoint;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

/**
 * Websocket 连接
 * 由用户端创建，负责与服务端沟通
 */

public final class Channel extends ThrowableNativeObject {

    public interface NotifyHandler {
        void onNotify(String method, String params);
    }

    /**
     * Assigned in createNativeInstance from params[0]. getDestination returns null until that has
     * run.
     */
    private Endpoint destination;

    public Channel(@NonNull Endpoint destination) throws WebsocketRpcException {
        super(destination);
    }

    public Endpoint getDestination() {
        return destination;
    }

    @Override
    protected long createNativeInstance(Object... params) throws WebsocketRpcException {
        // The Endpoint is cached before the native connection is made, so getDestination can
        // report it.
        destination = (Endpoint) params[0];
        return createNativeInstance(destination);
    }

    private native long createNativeInstance(Endpoint destination);

    /**
     * 发送请求
     *
     * @param requestStr 要发送的请求
     * @return 请求返回值
     * @throws WebsocketRpcException 请求失败
     */
    public native String sendRequest(String requestStr) throws WebsocketRpcException;

    /**
     * 设置通知处理器
     *
     * @param handler 通知处理器
     */
    public native void setNotifyHandler(@NonNull NotifyHandler handler);

    @Override
    protected native void releaseNativeInstance();
}
