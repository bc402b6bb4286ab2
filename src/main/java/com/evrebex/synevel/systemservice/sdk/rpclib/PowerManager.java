/*
 * Blocking client of the power system service. Each method builds a Request named after the remote
 * method, serializes it, sends it through the Service base class and releases the request once
 * sent; the Response wrapping the reply is read and then released. Calls without arguments send
 * only the method name. SetEnableWakeUpByInput adds a JSON body, and the two query methods decode
 * a JSON boolean.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * RPC client of the PowerManager system service.
 */
@RPCService("::synevel::system::PowerManager")
public class PowerManager extends Service {

    public static final String VERSION = "1.0";

    /**
     * One Gson instance is shared by every object of this class; a Gson instance may be used from
     * several threads.
     */
    private static final Gson GSON = new Gson();

    public PowerManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public PowerManager(String address, int port, String id) throws WebsocketRpcException {
        super(address, port, "::synevel::system::PowerManager", id);
    }

    /**
     * Sends no arguments and ignores the result value; the method returns once the response has
     * arrived.
     */
    public final void shutdown() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::PowerManager::Shutdown");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final void reboot() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::PowerManager::Reboot");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final boolean isEnableWakeUpByInput() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::PowerManager::IsEnableWakeUpByInput");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Decodes the result as a primitive boolean, so a JSON true becomes true.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final void setEnableWakeUpByInput(boolean on) throws WebsocketRpcException {
        PowerManagerArgs.SetEnableWakeUpByInput_BOOL args = new PowerManagerArgs.SetEnableWakeUpByInput_BOOL();
        // Goes out as {"on":true} or {"on":false}.
        args.on = on;
        Request req = new Request("::synevel::system::PowerManager::SetEnableWakeUpByInput_BOOL", GSON.toJson(args));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final boolean isRebootCorrectly() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::PowerManager::IsRebootCorrectly");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }
}
