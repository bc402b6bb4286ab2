/*
 * Client stub for the remote EthernetManager service. isEthernetAttach sends a request with no
 * arguments, releases it, decodes the reply as a Boolean and releases the response. The two
 * constants name the attach and detach events the service pushes.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@RPCService("::synevel::system::EthernetManager")
public class EthernetManager extends Service {
    private static final Gson GSON = new Gson();

    public static final String VERSION = "1.0";

    public static final String ON_ETHERNET_ATTACHED_NOTIFY = "::synevel::system::EthernetManager::kNotifyTypeOnEthernetAttached";
    public static final String ON_ETHERNET_DETACHED_NOTIFY = "::synevel::system::EthernetManager::kNotifyTypeOnEthernetDetached";

    public EthernetManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public EthernetManager(String ip, int port, String clientId) throws WebsocketRpcException {
        // Registers under the same name as the RPCService annotation; the two-argument constructor
        // passes a null client id.
        super(ip, port, "::synevel::system::EthernetManager", clientId);
    }

    public final boolean isEthernetAttach() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::EthernetManager::IsEthernetAttach");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The Boolean from Gson is unboxed into a primitive, so a JSON null result would throw
        // NullPointerException here.
        boolean res = GSON.fromJson(response.result(), new TypeToken<Boolean>() {
        }.getType());
        response.release();
        return res;
    }
}
