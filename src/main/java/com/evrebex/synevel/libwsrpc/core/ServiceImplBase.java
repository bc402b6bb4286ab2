/*
 * Base for server-side service implementations. It holds an instance id and an optional handler
 * that carries callback requests to the client. sendCallbackRequest does nothing while no handler
 * is present, and subclasses must implement dispose.
 */
package com.evrebex.synevel.libwsrpc.core;

public abstract class ServiceImplBase {
    /**
     * 服务 ID，用于唯一标识一个服务实例
     * <p>由服务实现者在实现服务时自行维护
     */
    private String id;
    /**
     * 回调请求处理
     */
    private ICallbackHandler callbackHandler;

    public final String getId() {
        return id;
    }

    /**
     * 向用户端发送回调请求
     *
     * @param callback 回调请求
     */
    protected final void sendCallbackRequest(String callback) {
        // 检查是否需要发送请求
        if (callbackHandler == null) {
            return;
        }

        callbackHandler.sendCallbackRequest(callback);
    }

    /**
     * 释放资源
     */
    public abstract void dispose();
}
