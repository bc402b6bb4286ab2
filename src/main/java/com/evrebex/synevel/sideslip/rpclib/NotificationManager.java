package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * 信息提醒
 */
@RPCService("::synevel::sideslip::NotificationManager")
public class NotificationManager extends Service {
    /**
     * Version
     */
    public static final String VERSION = "1.1";
    /**
     * Default Gson instance
     */
    private static final Gson GSON = new Gson();

    /**
     * Default constructor
     *
     * @param host RPC service host
     * @param port RPC service port
     * @throws WebsocketRpcException Exception for RPC Communication
     */
    public NotificationManager(String host, int port) throws WebsocketRpcException {
        // Delegates to the uid constructor, passing null as the uid.
        this(host, port, null);
    }

    /**
     * Constructor with the authentication uid.
     *
     * @param host RPC service host
     * @param port RPC service port
     * @param uid  Authentication uid, default is null
     * @throws WebsocketRpcException Exception for RPC Communication
     */
    public NotificationManager(String host, int port, String uid) throws WebsocketRpcException {
        // The service name matches @RPCService and prefixes every request name in this class.
        super(host, port, "::synevel::sideslip::NotificationManager", uid);
    }

    /**
     * 显示信息提醒，不带信息提醒Id，只能展示不能隐藏
     *
     * @param json json格式数据
     */
    public final void showNotify(String json) throws WebsocketRpcException {
        // json travels as a single string argument, so it arrives escaped inside the JSON request
        // body.
        NotificationManagerArgs.ShowNotify_STRING args_ = new NotificationManagerArgs.ShowNotify_STRING();
        args_.json = json;
        Request request = new Request("::synevel::sideslip::NotificationManager::ShowNotify_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The result is called but its value is discarded. With no id returned, this notification
        // cannot be cancelled.
        response.result();
        response.release();
    }

    /**
     * 显示信息提醒并且返回信息提醒id
     *
     * @param json json格式数据
     */
    public final String showNotifyWithId(String json) throws WebsocketRpcException {
        NotificationManagerArgs.ShowNotifyWithId_STRING args_ = new NotificationManagerArgs.ShowNotifyWithId_STRING();
        args_.json = json;
        Request request = new Request("::synevel::sideslip::NotificationManager::ShowNotifyWithId_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The result is decoded as a JSON string. This id is the value cancelNotify expects.
        String ret_ = GSON.fromJson(response.result(), String.class);
        response.release();
        return ret_;
    }

    /**
     * 取消显示信息提醒
     *
     * @param id 显示信息提醒返回的id
     */
    public final void cancelNotify(String id) throws WebsocketRpcException {
        // Takes the id returned by showNotifyWithId.
        NotificationManagerArgs.CancelNotify_STRING args_ = new NotificationManagerArgs.CancelNotify_STRING();
        args_.id = id;
        Request request = new Request("::synevel::sideslip::NotificationManager::CancelNotify_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }
}
