/*
 * Client stub for the remote ESDManager service, with one query call and two notify-type names for
 * its active and inactive events. isActive sends a request with no arguments and releases it. It
 * then decodes the result as a Boolean, unboxes it and releases the response.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@RPCService("::synevel::system::ESDManager")
public class ESDManager extends Service {
    private static final Gson GSON = new Gson();

    public static final String VERSION = "1.0";

    public static final String ON_ESD_ACTIVE_NOTIFY = "::synevel::system::ESDManager::kNotifyTypeOnESDActive";
    public static final String ON_ESD_INACTIVE_NOTIFY = "::synevel::system::ESDManager::kNotifyTypeOnESDInactive";

    public ESDManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public ESDManager(String ip, int port, String clientId) throws WebsocketRpcException {
        // Registers under the same name as the RPCService annotation; the two-argument constructor
        // passes a null client id.
        super(ip, port, "::synevel::system::ESDManager", clientId);
    }

    public final boolean isActive() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::ESDManager::IsActive");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // A JSON true or false gives the answer; a null result would fail when unboxed into
        // boolean.
        boolean res = GSON.fromJson(response.result(), new TypeToken<Boolean>() {
        }.getType());
        response.release();
        return res;
    }
}
