/*
 * Blocking client of the input-source system service, built on the websocket RPC base class
 * Service. Every method follows one path: build a Request named by the fully qualified remote
 * method, and add JSON arguments from an InputSourceManagerArgs bean when there are any. Then send
 * the serialized request through sendRequest, wrap the reply in a Response, release the request,
 * decode resp.result() with Gson and release the response.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * RPC client of the InputSourceManager system service.
 */
@RPCService("::synevel::system::InputSourceManager")
public class InputSourceManager extends Service {

    public static final String VERSION = "1.0";

    private static final Gson GSON = new Gson();

    public InputSourceManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public InputSourceManager(String address, int port, String id) throws WebsocketRpcException {
        // The service name passed to the base class matches the @RPCService value and the prefix
        // of every method name below.
        super(address, port, "::synevel::system::InputSourceManager", id);
    }

    public final java.util.List<Input> getInputList() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::InputSourceManager::GetInputList");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The TypeToken keeps the List<Input> element type, which erasure would otherwise drop, so
        // Gson builds Input objects rather than generic maps.
        java.util.List<Input> result = GSON.fromJson(resp.result(), new TypeToken<java.util.List<Input>>(){}.getType());
        resp.release();
        return result;
    }

    public final void selectInput(String id) throws WebsocketRpcException {
        InputSourceManagerArgs.SelectInput_STRING args = new InputSourceManagerArgs.SelectInput_STRING();
        args.id = id;
        Request req = new Request("::synevel::system::InputSourceManager::SelectInput_STRING", GSON.toJson(args));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final Input getCurrentInput() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::InputSourceManager::GetCurrentInput");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Gson maps a JSON null result to a null Input.
        Input result = GSON.fromJson(resp.result(), Input.class);
        resp.release();
        return result;
    }
}
