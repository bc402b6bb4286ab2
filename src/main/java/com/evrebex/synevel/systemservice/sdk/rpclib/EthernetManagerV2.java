/*
 * Client proxy for a remote Ethernet service, reached over the websocket RPC connection it
 * inherits from Service. Every public method follows the same path. It packs any arguments into an
 * EthernetManagerV2Args holder and encodes it with the shared Gson. It wraps that in a Request
 * keyed by TARGET plus the remote method name, sends it with sendRequest and releases the request.
 * It then wraps the reply in a Response, decodes the result into the return type and releases the
 * response. The class keeps no state of its own between calls.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService(EthernetManagerV2.TARGET)
public class EthernetManagerV2 extends Service {
    /**
     * One Gson instance is shared by every instance and method of this class, both to encode
     * argument holders and to decode each reply's result.
     */
    private static final Gson GSON = new Gson();

    public EthernetManagerV2(String ip, int port) throws WebsocketRpcException {
        // Delegates with a null rpcId, so both constructors end in the same Service setup.
        this(ip, port, null);
    }

    public EthernetManagerV2(String ip, int port, String rpcId) throws WebsocketRpcException {
        super(ip, port, TARGET, rpcId);
    }

    /**
     * Prefix of every request key; a method with no parameters appends only its name, e.g.
     * "::synevel::system::v2::EthernetManagerV2::GetEthernetMac".
     */
    protected static final String TARGET = "::synevel::system::v2::EthernetManagerV2";
    public static final String VERSION = "1.0";
    public final String getEthernetMac() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetEthernetMac");

        String response = sendRequest(request.serialize());

        // The request is not needed once its serialized text has been sent, so it is released
        // before the reply is parsed.
        request.release();

        Response rawResponse = new Response(response);

        // The result is decoded as a JSON string, so a JSON null reply makes this method return
        // null rather than an empty string.
        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final void setEthernetEnabled(boolean enable) throws WebsocketRpcException {
        EthernetManagerV2Args.SetEthernetEnabled_BOOL args = new EthernetManagerV2Args.SetEthernetEnabled_BOOL();
        args.enable = enable;
        // The key is TARGET plus the method name with its parameter types appended, so here it is
        // "::synevel::system::v2::EthernetManagerV2::SetEthernetEnabled_BOOL". The body is
        // {"enable":true} or {"enable":false}.
        Request request = new Request(TARGET + "::SetEthernetEnabled_BOOL", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The result is read and then dropped because the method returns nothing; the response is
        // still released, as in every method here.
        rawResponse.result();
        rawResponse.release();
    }
    public final boolean isEthernetEnabled() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::IsEthernetEnabled");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Gson yields a boxed Boolean; if the result decodes to null, booleanValue throws
        // NullPointerException instead of returning false.
        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final boolean isDhcpEnable() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::IsDhcpEnable");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Same boxed decode as isEthernetEnabled, so a null result also ends in
        // NullPointerException.
        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final void setDhcpMode() throws WebsocketRpcException {
        // No body is sent; the key alone selects the remote call.
        Request request = new Request(TARGET + "::SetDhcpMode");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final void setStaticIpMode(com.evrebex.synevel.systemservice.sdk.rpclib.IpConfig config) throws WebsocketRpcException {
        EthernetManagerV2Args.SetStaticIpMode_IpConfig args = new EthernetManagerV2Args.SetStaticIpMode_IpConfig();
        args.config = config;
        // The whole IpConfig nests under "config", e.g. {"config":{...}} with the fields Gson
        // finds in IpConfig; a null config is left out by Gson, giving {}.
        Request request = new Request(TARGET + "::SetStaticIpMode_IpConfig", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final com.evrebex.synevel.systemservice.sdk.rpclib.IpConfig getIpConfig() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetIpConfig");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Gson builds a new IpConfig from the reply's fields, so it shares nothing with any object
        // passed to setStaticIpMode.
        com.evrebex.synevel.systemservice.sdk.rpclib.IpConfig result = GSON.fromJson(rawResponse.result(), com.evrebex.synevel.systemservice.sdk.rpclib.IpConfig.class);
        rawResponse.release();
        return result;
    } 
    /**
     * Published notify keys; nothing in this class reads them.
     */
    public static final String ON_EHTERNET_STATE_CHANGED_NOTIFY = "::synevel::system::v2::EthernetManagerV2::kNotifyTypeOnEhternetStateChanged";
    public static final String ON_IP_CONFIG_CHANGED_NOTIFY = "::synevel::system::v2::EthernetManagerV2::kNotifyTypeOnIpConfigChanged";
}
