/*
 * Client-side base for a remote service object. The constructor opens a Channel to ip:port, sends
 * a construct request naming the service and session, and checks the response. If the subclass
 * supplies a callback map, it then installs a notify handler. That handler parses each callback
 * notification as a Request and runs the Callback registered under its method name with its
 * params. Subclasses make further calls through sendRequest. release frees the channel's native
 * connection and also runs from finalize.
 */
package com.evrebex.synevel.libwsrpc.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.utils.Endpoint;
import com.evrebex.synevel.libwsrpc.utils.RPCObject;
import com.evrebex.synevel.libwsrpc.utils.RequestUtils;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

import java.util.Map;

@RPCService
public abstract class Service extends RPCObject {
    public interface Callback {
        void run(String params);
    }

    /**
     * Fetched once from native code when the class loads. Notifications whose type equals this
     * value are treated as callbacks, and all others are dropped.
     */
    private static final String CALLBACK_NOTIFY_TYPE = fetchCallbackNotifyType();

    /**
     * 回调函数映射表
     * 如果服务的回调机制生效，就必须要有回调函数映射表
     */
    private Map<String, Callback> callbacks = getCallbacks();

    /**
     * WebSocket 连接
     */
    private Channel channel;

    public Service(String ip, int port, String serviceName, String sessionId) throws WebsocketRpcException {
        // Order matters. The channel must exist before the construct request, and the notify
        // handler is installed only after the server has accepted that request. A failure at
        // either step throws out of the constructor.
        channel = new Channel(new Endpoint(ip, port));
        sendConstructRequest(serviceName, sessionId);
        RegisterCallbackHandlers();
    }

    /**
     * 释放本地资源的引用
     */
    public void release() {
        // The field is read once into a local before the null check. release can be called by user
        // code and again by finalize.
        ThrowableNativeObject channel = this.channel;
        if (channel != null) {
            channel.release();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * 获取回调函数映射表
     *
     * @return 回调函数映射表
     */
    protected Map<String, Callback> getCallbacks() {
        return null;
    }

    /**
     * 向服务端的服务对象发送请求
     *
     * @param request 请求字符串
     * @return 响应字符串
     * @throws WebsocketRpcException 方法调用失败
     */
    protected final String sendRequest(@NonNull String request) throws WebsocketRpcException {
        return channel.sendRequest(request);
    }

    private void sendConstructRequest(String serviceName, String sessionId) throws WebsocketRpcException {
        String request = RequestUtils.MakeConstructRequest(serviceName, sessionId);
        // result() throws if the server reported an error, which aborts construction. Its value is
        // otherwise ignored, and finally releases the native response either way.
        Response response = new Response(channel.sendRequest(request));
        try {
            response.result();
        } finally {
            response.release();
        }
    }

    private void RegisterCallbackHandlers() {
        callbacks = getCallbacks();
        if (callbacks == null) {
            // 如果当前服务并不需要回调函数的支持，直接返回
            return;
        }

        // The handler is installed only when callbacks is non-null, so dispatchCallback can use
        // the map without a null check.
        channel.setNotifyHandler(new Channel.NotifyHandler() {
            @Override
            public void onNotify(String type, String content) {
                if (!isCallbackNotify(type)) {
                    // 不是回调函数通知，直接丢弃
                    return;
                }

                dispatchCallback(content);
            }
        });
    }

    // 内置回调函数请求转发函数
    private void dispatchCallback(String content) {
        // The notification content is parsed as a request, and its method name selects the
        // callback. For content with method "onProgress", callbacks.get("onProgress").run(params)
        // is called, while unknown methods are ignored. The parsed request is released on both
        // paths.
        Request request = Request.parse(content);
        Callback callback = callbacks.get(request.getMethod());
        if (callback == null) {
            request.release();
            return;
        }

        callback.run(request.getParams());
        request.release();
    }

    // 判断是否为回调通知
    private static boolean isCallbackNotify(String notifyType) {
        // TextUtils.equals compares by content and treats two nulls as equal.
        return TextUtils.equals(notifyType, CALLBACK_NOTIFY_TYPE);
    }

    private static native String fetchCallbackNotifyType();

}
