/*
 * Native-backed RPC response built from a response string. result parses that string and either
 * returns the result text or throws WebsocketRpcException. The nested classes define four error
 * kinds as WebsocketRpcException subclasses: internal error, invalid params, invalid request and
 * method not found. Each has one constructor without a message and one with a message.
 */
package com.evrebex.synevel.libwsrpc.core;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

public final class Response extends ThrowableNativeObject {

    /**
     * 内部服务错误
     */
    public static final class InternalError extends WebsocketRpcException {
        public InternalError() {
        }

        public InternalError(String message) {
            super(message);
        }
    }

    /**
     * 请求参数错误
     */
    public static final class InvalidParams extends WebsocketRpcException {
        public InvalidParams() {
        }

        public InvalidParams(String message) {
            super(message);
        }
    }

    /**
     * 非法请求
     */
    public static final class InvalidRequest extends WebsocketRpcException {
        public InvalidRequest() {
        }

        public InvalidRequest(String message) {
            super(message);
        }
    }

    /**
     * 请求方法未找到
     */
    public static final class MethodNotFound extends WebsocketRpcException {
        public MethodNotFound() {
        }

        public MethodNotFound(String message) {
            super(message);
        }
    }

    /**
     * The string is a raw response as returned by Channel.sendRequest. Service builds one this way
     * to check its construct request.
     */
    public Response(@NonNull String result) throws WebsocketRpcException {
        super(result);
    }

    @Override
    protected long createNativeInstance(Object... params) throws WebsocketRpcException {
        // params[0] is the result string the constructor passed on.
        return createNativeInstance((String) params[0]);
    }

    private native long createNativeInstance(String result) throws WebsocketRpcException;

    /**
     * 解析响应内容
     *
     * @return 本地方法返回值
     * @throws WebsocketRpcException 请求失败
     */
    public native String result() throws WebsocketRpcException;

    @Override
    protected native void releaseNativeInstance();
}
