/*
 * Native-backed RPC request that holds a method name and an optional params string. The public
 * constructors build a native request from those two values, and the private constructor adopts an
 * existing native pointer. serialize produces the request string, and toString reuses it.
 */
package com.evrebex.synevel.libwsrpc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

public final class Request extends ThrowableNativeObject {

    private String method;
    private String params;

    private Request(long instance) throws WebsocketRpcException {
        super(instance);
    }

    public Request(@NonNull String method) throws WebsocketRpcException {
        this(method, null);
    }

    public Request(@NonNull String method, @Nullable String params) throws WebsocketRpcException {
        super(method, params);
    }

    @Override
    protected long createNativeInstance(Object... params) throws WebsocketRpcException {
        // A single entry means the private constructor passed a native pointer, which is adopted
        // as is. The two-argument constructor always supplies two entries even when params is
        // null, so the length alone tells the cases apart.
        if (params.length == 1) {
            return (long) params[0];
        }

        method = (String) params[0];
        // this.params is qualified because the varargs parameter has the same name.
        this.params = (String) params[1];

        return createNativeInstance(method, this.params);
    }

    private native long createNativeInstance(String method, String params);

    /**
     * 解析请求
     *
     * @param requestStr 请求字符串
     * @return 请求
     */
    public static native Request parse(String requestStr);

    /**
     * 序列化
     *
     * @return 请求字符串
     */
    public native String serialize();

    @Override
    protected native void releaseNativeInstance();

    @Override
    public String toString() {
        return serialize();
    }

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }
}
