/*
 * Java handle to a native server created from a network adaptor string. createNativeInstance
 * expects that string as params[0] and passes it to the JNI constructor. Services are registered
 * with a priority, either given or read from the service class annotation. After that, run serves
 * requests, and getPort reports the port being listened on.
 */
package com.evrebex.synevel.libwsrpc.core;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.AnnotationUtils;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

public class AdaptiveServer extends ThrowableNativeObject {
    public AdaptiveServer(String networkAdaptor) throws WebsocketRpcException {
        super(networkAdaptor);
    }

    /**
     * 注册服务，优先级取自服务类上的注解
     *
     * @param service 服务代理对象实例
     */
    public void registerService(@NonNull ServiceProxy service) throws WebsocketRpcException {
        // This one-argument form reads the priority from the service class annotation, then defers
        // to the native two-argument form.
        int priority = AnnotationUtils.getRpcServicePriority(service.getClass());
        registerService(service, priority);
    }

    @Override
    protected long createNativeInstance(Object... params) throws WebsocketRpcException {
        return createNativeInstance((String) params[0]);
    }

    private native long createNativeInstance(String networkAdaptor) throws WebsocketRpcException;

    public native void registerService(@NonNull ServiceProxy service, int priority) throws WebsocketRpcException;

    /**
     * 运行服务端程序
     */
    public native void run() throws WebsocketRpcException;

    /**
     * Native counterpart of createNativeInstance that frees the native server.
     */
    @Override
    protected native void releaseNativeInstance();

    /**
     * 获取服务端程序监听端口
     *
     * @return 端口号
     */
    public native int getPort();

}
