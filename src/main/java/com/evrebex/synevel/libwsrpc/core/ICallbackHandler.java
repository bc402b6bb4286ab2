package com.evrebex.synevel.libwsrpc.core;

/**
 * Sends callback requests to the client. CallbackHandler implements it over a native handle, and
 * ServiceImplBase calls it.
 */
public interface ICallbackHandler {
    /**
     * 向服务器发送回调请求
     *
     * @param callback 回调请求，通常是 JSON 字符串
     */
    void sendCallbackRequest(String callback);
}
