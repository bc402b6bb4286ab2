package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * 自带动画APP
 * <p>
 * This service is used to manage the registration,
 * start and end status of some functional apps.
 */
@RPCService("::synevel::sideslip::AppWidgetManager")
public class AppWidgetManager extends Service {
    /**
     * Version
     */
    public static final String VERSION = "1.0";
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
    public AppWidgetManager(String host, int port) throws WebsocketRpcException {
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
    public AppWidgetManager(String host, int port, String uid) throws WebsocketRpcException {
        // The service name repeats the @RPCService value. Every request name below uses it as a
        // prefix, so they change together.
        super(host, port, "::synevel::sideslip::AppWidgetManager", uid);
    }

    /**
     * 完成App注册
     *
     * @param id   自带软件的ID
     * @param item 图标对象{@link AppWidget}
     */
    public final void register(String id, AppWidget item) throws WebsocketRpcException {
        // The remote method name encodes the argument types. The args are sent as JSON with the
        // keys "id" and "item".
        AppWidgetManagerArgs.Register_STRING_AppWidget args_ = new AppWidgetManagerArgs.Register_STRING_AppWidget();
        args_.id = id;
        args_.item = item;
        Request request = new Request("::synevel::sideslip::AppWidgetManager::Register_STRING_AppWidget", GSON.toJson(args_));
        // The request is released once its serialized form has been sent, before the result is
        // read.
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // result() is called for its effect only, and its value is discarded. This method returns
        // nothing.
        response.result();
        response.release();
    }

    /**
     * 取消App注册
     *
     * @param id 自带软件的ID
     */
    public final void unRegister(String id) throws WebsocketRpcException {
        // Same call pattern as register, but with only the id argument.
        AppWidgetManagerArgs.UnRegister_STRING args_ = new AppWidgetManagerArgs.UnRegister_STRING();
        args_.id = id;
        Request request = new Request("::synevel::sideslip::AppWidgetManager::UnRegister_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 启动完成
     *
     * @param id 自带软件的ID
     */
    public final void onStarted(String id) throws WebsocketRpcException {
        // Reports that the app with this id has finished starting. It follows the same send,
        // release and result pattern.
        AppWidgetManagerArgs.OnStarted_STRING args_ = new AppWidgetManagerArgs.OnStarted_STRING();
        args_.id = id;
        Request request = new Request("::synevel::sideslip::AppWidgetManager::OnStarted_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 关闭完成
     *
     * @param id 自带软件的ID
     */
    public final void onStopped(String id) throws WebsocketRpcException {
        // Reports that the app with this id has finished stopping. It follows the same send,
        // release and result pattern.
        AppWidgetManagerArgs.OnStopped_STRING args_ = new AppWidgetManagerArgs.OnStopped_STRING();
        args_.id = id;
        Request request = new Request("::synevel::sideslip::AppWidgetManager::OnStopped_STRING", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }
}
