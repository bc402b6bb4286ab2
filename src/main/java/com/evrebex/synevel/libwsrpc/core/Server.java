/*
 * Package-private server that binds to an Endpoint and takes optional ServerOption settings
 * instead of a network adaptor string. Services register with a priority that is either explicit
 * or read from the service class annotation. run serves requests, getPort reports the port, and
 * releaseNativeInstance frees the native server. Unlike AdaptiveServer, run and the native
 * constructor declare no checked exception.
 */
package com.evrebex.synevel.libwsrpc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.AnnotationUtils;
import com.evrebex.synevel.libwsrpc.utils.Endpoint;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

/**
 * Websocket 服务端
 * 由服务端创建，负责与用户端沟通
 */

final class Server extends ThrowableNativeObject {

    public Server(@NonNull Endpoint destination) throws WebsocketRpcException {
        // Delegates with a null option, which createNativeInstance passes on to native code
        // unchanged.
        this(destination, null);
    }

    public Server(@NonNull Endpoint destination, @Nullable ServerOption option) throws WebsocketRpcException {
        super(destination, option);
    }

    /**
     * 注册服务，优先级取自服务类上的注解
     *
     * @param service 服务代理对象实例
     */
    public void registerService(@NonNull ServiceProxy service) throws WebsocketRpcException {
        int priority = AnnotationUtils.getRpcServicePriority(service.getClass());
        registerService(service, priority);
    }

    @Override
    protected long createNativeInstance(Object... params) throws WebsocketRpcException {
        // Each constructor supplies two entries, so params[1] may be null but is never out of
        // range.
        return createNativeInstance((Endpoint) params[0], (ServerOption) params[1]);
    }

    private native long createNativeInstance(Endpoint destination, ServerOption option);

    public native void registerService(@NonNull ServiceProxy instance, int priority) throws WebsocketRpcException;

    /**
     * 运行服务端程序
     */
    public native void run();

    @Override
    protected native void releaseNativeInstance();

    /**
     * 获取服务端程序监听端口
     *
     * @return 端口号
     */
    public native int getPort();

}
