/*
 * Blocking client of the language system service. Each call names the remote method and sends
 * optional JSON arguments through the Service base class. It releases the request after sending,
 * decodes the result with the shared Gson instance and then releases the response.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * RPC client of the LanguageManager system service.
 */
@RPCService("::synevel::system::LanguageManager")
public class LanguageManager extends Service {

    public static final String VERSION = "1.0";

    private static final Gson GSON = new Gson();

    public LanguageManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public LanguageManager(String address, int port, String id) throws WebsocketRpcException {
        super(address, port, "::synevel::system::LanguageManager", id);
    }

    public final void setUILanguage(String languageCode) throws WebsocketRpcException {
        // Wraps the code in a LanguageManagerArgs bean, so the request carries an object such as
        // {"languageCode":"en"} rather than a bare string.
        LanguageManagerArgs.SetUILanguage_STRING args = new LanguageManagerArgs.SetUILanguage_STRING();
        args.languageCode = languageCode;
        Request req = new Request("::synevel::system::LanguageManager::SetUILanguage_STRING", GSON.toJson(args));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final String getUILanguage() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::LanguageManager::GetUILanguage");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The result is a JSON string literal; for example "en" with its quotes decodes to en.
        String result = GSON.fromJson(resp.result(), String.class);
        resp.release();
        return result;
    }
}
