/*
 * Client proxy for a remote hotspot service that handles several access points, each chosen by the
 * string id the caller passes. Each call follows the same path: arguments go into a
 * HotspotManagerArgs holder and become a JSON body through the shared Gson. The body goes out in a
 * Request keyed by TARGET plus the remote name and parameter types, via sendRequest, and the
 * request is then released. The Response result is decoded to the return type and released.
 * getApList, apply and the channel methods take no id, while all others send one. The class keeps
 * no state of its own between calls.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@RPCService(HotspotManager.TARGET)
public class HotspotManager extends Service {
    private static final Gson GSON = new Gson();

    public HotspotManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public HotspotManager(String ip, int port, String rpcId) throws WebsocketRpcException {
        super(ip, port, TARGET, rpcId);
    }

    /**
     * Prefix for every request key; SetConfig_STRING_APConfig, for instance, becomes
     * "::synevel::system::HotspotManager::SetConfig_STRING_APConfig".
     */
    protected static final String TARGET = "::synevel::system::HotspotManager";
    public static final String VERSION = "2.3";
    public final java.util.List<String> getApList() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetApList");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // A JSON array of strings decodes to a List<String> through the TypeToken; a JSON null
        // result yields a null list, not an empty one.
        java.util.List<String> result = GSON.fromJson(rawResponse.result(), new TypeToken<java.util.List<String>>(){}.getType());
        rawResponse.release();
        return result;
    }
    public final boolean isEnable(String id) throws WebsocketRpcException {
        HotspotManagerArgs.IsEnable_STRING args = new HotspotManagerArgs.IsEnable_STRING();
        args.id = id;
        // The body is just {"id":...}; a null id is dropped by Gson, giving {}.
        Request request = new Request(TARGET + "::IsEnable_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The Boolean is unboxed, so a result that decodes to null throws NullPointerException
        // rather than returning false.
        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final void setEnable(String id, boolean enable) throws WebsocketRpcException {
        HotspotManagerArgs.SetEnable_STRING_BOOL args = new HotspotManagerArgs.SetEnable_STRING_BOOL();
        args.id = id;
        args.enable = enable;
        // For example, the body is {"id":"ap0","enable":true}, sent to
        // "::synevel::system::HotspotManager::SetEnable_STRING_BOOL".
        Request request = new Request(TARGET + "::SetEnable_STRING_BOOL", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final String getBSSID(String id) throws WebsocketRpcException {
        HotspotManagerArgs.GetBSSID_STRING args = new HotspotManagerArgs.GetBSSID_STRING();
        args.id = id;
        Request request = new Request(TARGET + "::GetBSSID_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Returns the decoded string, which is null when the reply is JSON null.
        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final void setSSID(String id, String ssid) throws WebsocketRpcException {
        HotspotManagerArgs.SetSSID_STRING_STRING args = new HotspotManagerArgs.SetSSID_STRING_STRING();
        args.id = id;
        args.ssid = ssid;
        Request request = new Request(TARGET + "::SetSSID_STRING_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final String getSSID(String id) throws WebsocketRpcException {
        HotspotManagerArgs.GetSSID_STRING args = new HotspotManagerArgs.GetSSID_STRING();
        args.id = id;
        Request request = new Request(TARGET + "::GetSSID_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final String setPassword(String id, String password) throws WebsocketRpcException {
        HotspotManagerArgs.SetPassword_STRING_STRING args = new HotspotManagerArgs.SetPassword_STRING_STRING();
        args.id = id;
        args.password = password;
        Request request = new Request(TARGET + "::SetPassword_STRING_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Unlike setSSID, this setter decodes and returns a String from the reply, null for a JSON
        // null.
        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final String getPassword(String id) throws WebsocketRpcException {
        HotspotManagerArgs.GetPassword_STRING args = new HotspotManagerArgs.GetPassword_STRING();
        args.id = id;
        Request request = new Request(TARGET + "::GetPassword_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final com.evrebex.synevel.systemservice.sdk.rpclib.APConfig getConfig(String id) throws WebsocketRpcException {
        HotspotManagerArgs.GetConfig_STRING args = new HotspotManagerArgs.GetConfig_STRING();
        args.id = id;
        Request request = new Request(TARGET + "::GetConfig_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Gson builds a new APConfig from the reply's fields, separate from any object passed to
        // setConfig.
        com.evrebex.synevel.systemservice.sdk.rpclib.APConfig result = GSON.fromJson(rawResponse.result(), com.evrebex.synevel.systemservice.sdk.rpclib.APConfig.class);
        rawResponse.release();
        return result;
    }
    public final void setConfig(String id, com.evrebex.synevel.systemservice.sdk.rpclib.APConfig config) throws WebsocketRpcException {
        HotspotManagerArgs.SetConfig_STRING_APConfig args = new HotspotManagerArgs.SetConfig_STRING_APConfig();
        args.id = id;
        args.config = config;
        // The config nests under "config" beside "id"; if config is null, Gson drops it and the
        // body is only {"id":...}.
        Request request = new Request(TARGET + "::SetConfig_STRING_APConfig", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final void setAllProperties(String id, String ssid, String password, com.evrebex.synevel.systemservice.sdk.rpclib.APConfig config) throws WebsocketRpcException {
        HotspotManagerArgs.SetAllProperties_STRING_STRING_STRING_APConfig args = new HotspotManagerArgs.SetAllProperties_STRING_STRING_STRING_APConfig();
        args.id = id;
        args.ssid = ssid;
        args.password = password;
        args.config = config;
        // All four values go out together in one request, e.g.
        // {"id":"ap0","ssid":"s","password":...,"config":{...}}; any null argument is left out of
        // the body.
        Request request = new Request(TARGET + "::SetAllProperties_STRING_STRING_STRING_APConfig", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final void apply() throws WebsocketRpcException {
        // Sends only the key with no body; like the other void calls, it returns once the reply
        // has been read and released.
        Request request = new Request(TARGET + "::Apply");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final java.util.List<String> getChannelList() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetChannelList");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Channels come back as strings, so a JSON array such as ["1","6"] decodes directly into
        // the list.
        java.util.List<String> result = GSON.fromJson(rawResponse.result(), new TypeToken<java.util.List<String>>(){}.getType());
        rawResponse.release();
        return result;
    }
    public final String getDefaultChannel() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetDefaultChannel");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The channel is decoded as a string, like the entries of getChannelList and the argument
        // of setCurrentChannel.
        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final String getCurrentChannel() throws WebsocketRpcException {
        Request request = new Request(TARGET + "::GetCurrentChannel");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // Returns null when the reply is JSON null, otherwise the decoded channel string.
        String result = GSON.fromJson(rawResponse.result(), String.class);
        rawResponse.release();
        return result;
    }
    public final void setCurrentChannel(String channel) throws WebsocketRpcException {
        HotspotManagerArgs.SetCurrentChannel_STRING args = new HotspotManagerArgs.SetCurrentChannel_STRING();
        args.channel = channel;
        // Takes no id, unlike the other setters, so the body holds only {"channel":...}.
        Request request = new Request(TARGET + "::SetCurrentChannel_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    } 
    /**
     * Published notify key; nothing in this class reads it.
     */
    public static final String ON_AP_CHANGED_NOTIFY = "::synevel::system::HotspotManager::kNotifyTypeOnApChanged";
}
