/*
 * Blocking client of the outer-network-address system service. It uses the same request, send,
 * release, decode, release sequence as the other rpclib clients.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * RPC client of the OuterNetworkAddress system service.
 */
@RPCService("::synevel::system::OuterNetworkAddress")
public class OuterNetworkAddress extends Service {

    public static final String VERSION = "1.0";

    private static final Gson GSON = new Gson();

    /**
     * Here address and port locate the RPC server; they are unrelated to the value setAddress
     * stores on the service.
     */
    public OuterNetworkAddress(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public OuterNetworkAddress(String address, int port, String id) throws WebsocketRpcException {
        super(address, port, "::synevel::system::OuterNetworkAddress", id);
    }

    /**
     * Sends the value as {"address": ...}. The reply carries no value, so result() is read and
     * dropped.
     */
    public final void setAddress(String address) throws WebsocketRpcException {
        OuterNetworkAddressArgs.SetAddress_STRING args = new OuterNetworkAddressArgs.SetAddress_STRING();
        args.address = address;
        Request req = new Request("::synevel::system::OuterNetworkAddress::SetAddress_STRING", GSON.toJson(args));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final String getAddress() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::OuterNetworkAddress::GetAddress");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Decodes a JSON string result; a JSON null gives null.
        String result = GSON.fromJson(resp.result(), String.class);
        resp.release();
        return result;
    }
}
