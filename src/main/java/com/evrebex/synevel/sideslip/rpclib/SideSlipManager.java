package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * SideSlipManager
 * <p>
 * This service is used to manage whether the side bar is draggable.
 */
@RPCService("::synevel::sideslip::SideSlipManager")
public class SideSlipManager extends Service {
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
    public SideSlipManager(String host, int port) throws WebsocketRpcException {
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
    public SideSlipManager(String host, int port, String uid) throws WebsocketRpcException {
        // The service name matches @RPCService and prefixes both request names.
        super(host, port, "::synevel::sideslip::SideSlipManager", uid);
    }

    /**
     * 设置可拖拽
     *
     * @param enable TRUE draggable
     */
    public final void setDraggable(boolean enable) throws WebsocketRpcException {
        // Sent under the JSON key "draggable", not "enable".
        SideSlipManagerArgs.SetDraggable_BOOL args_ = new SideSlipManagerArgs.SetDraggable_BOOL();
        args_.draggable = enable;
        Request request = new Request("::synevel::sideslip::SideSlipManager::SetDraggable_BOOL", GSON.toJson(args_));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 是否支持拖拽
     */
    public final boolean isDraggable() throws WebsocketRpcException {
        // This request carries no argument payload, unlike the other calls.
        Request request = new Request("::synevel::sideslip::SideSlipManager::IsDraggable");
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The result JSON is decoded into a primitive boolean.
        boolean ret_ = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return ret_;
    }
}
