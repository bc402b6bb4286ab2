/*
 * Client stub for the remote ::synevel::system::WoLManager service, reading a string and reading
 * or setting one boolean flag. Each method builds a Request named with the service path plus a
 * method id and sends it through the inherited sendRequest. It then decodes the Response result
 * with the shared GSON, releasing the request and then the response. The setter wraps its value in
 * a WoLManagerArgs holder, so it is sent as a named JSON field.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService("::synevel::system::WoLManager")
public class WoLManager extends Service {

    public static final String VERSION = "1.0";

    private static final Gson GSON = new Gson();

    public WoLManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public WoLManager(String address, int port, String id) throws WebsocketRpcException {
        // The name handed to super repeats the @RPCService value and prefixes each method string;
        // keep all of them in step.
        super(address, port, "::synevel::system::WoLManager", id);
    }

    public final String getMacAddressOfWoL() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::WoLManager::GetMacAddressOfWoL");
        // If sendRequest throws, the method leaves before either release call runs.
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A JSON null reply yields null rather than an exception.
        String result = GSON.fromJson(resp.result(), String.class);
        resp.release();
        return result;
    }

    public final void setWoLEnable(boolean enable) throws WebsocketRpcException {
        WoLManagerArgs.SetWoLEnable_BOOL args_SetWoLEnable_BOOL = new WoLManagerArgs.SetWoLEnable_BOOL();
        args_SetWoLEnable_BOOL.enable = enable;
        // setWoLEnable(false) sends {"enable":false}, with the key fixed by @SerializedName.
        Request req = new Request("::synevel::system::WoLManager::SetWoLEnable_BOOL", GSON.toJson(args_SetWoLEnable_BOOL));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final boolean isWoLEnable() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::WoLManager::IsWoLEnable");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The reply must hold a JSON boolean; a JSON null cannot be unboxed into the primitive.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

}
