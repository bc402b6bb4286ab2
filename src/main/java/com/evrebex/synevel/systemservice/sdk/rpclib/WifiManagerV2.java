/*
 * Typed Java methods wrapping remote calls to the ::synevel::system::v2::WifiManagerV2 service.
 * They take boolean, int or config arguments and decode results as a String, int, boolean, list or
 * connection info object. Every method performs one round trip: it builds a Request named with the
 * service path plus a method id and sends the serialized text via the inherited sendRequest. It
 * then wraps the reply in a Response, releases the request, decodes the result with the shared
 * GSON and finally releases the response. Arguments are packed into WifiManagerV2Args holders so
 * each travels as a named JSON field. The int that addNetwork returns is the same type that
 * removeNetwork, connect and disconnect send under networkid.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@RPCService("::synevel::system::v2::WifiManagerV2")
public class WifiManagerV2 extends Service {

    public static final String VERSION = "1.4";

    /**
     * A single instance with default settings is shared by every WifiManagerV2 and every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * The two literals join into one constant, carrying the same service path prefix as the method
     * strings below.
     */
    public static final String ON_WIFI_STATE_CHANGED_NOTIFY = "::synevel::system::v2::WifiManagerV2" +
            "::kNotifyTypeOnWifiStateChanged";

    public static final String ON_SCAN_RESULT_UPDATED_NOTIFY = "::synevel::system::v2::WifiManagerV2" +
            "::kNotifyTypeOnScanResultUpdated";

    public static final String ON_NETWORK_STATE_CHANGED_NOTIFY = "::synevel::system::v2::WifiManagerV2" +
            "::kNotifyTypeOnNetworkStateChanged";

    public static final String ON_NETWORK_ID_CHANGED_NOTIFY = "::synevel::system::v2::WifiManagerV2" +
            "::kNotifyTypeOnNetworkIDChanged";

    public WifiManagerV2(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public WifiManagerV2(String address, int port, String id) throws WebsocketRpcException {
        // The name handed to super repeats the @RPCService value and prefixes every method string
        // here; change them together.
        super(address, port, "::synevel::system::v2::WifiManagerV2", id);
    }

    public final String getWifiMac() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::GetWifiMac");
        // If sendRequest throws, the method leaves before either release call runs; every method
        // here behaves alike.
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A JSON string reply is returned as is; a JSON null returns null rather than throwing.
        String result = GSON.fromJson(resp.result(), String.class);
        resp.release();
        return result;
    }

    public final void setWifiEnabled(boolean enable) throws WebsocketRpcException {
        WifiManagerV2Args.SetWifiEnabled_BOOL args_SetWifiEnabled_BOOL = new WifiManagerV2Args.SetWifiEnabled_BOOL();
        args_SetWifiEnabled_BOOL.enable = enable;
        Request req = new Request("::synevel::system::v2::WifiManagerV2::SetWifiEnabled_BOOL", GSON.toJson(args_SetWifiEnabled_BOOL));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final int getWifiState() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::GetWifiState");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A JSON null cannot be unboxed into the int, and a fractional number makes Gson throw
        // JsonSyntaxException.
        int result = GSON.fromJson(resp.result(), Integer.TYPE);
        resp.release();
        return result;
    }

    public final void startScanWifi() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::StartScanWifi");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final List<RPCWifiInfo> getScanResults() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::GetScanResults");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The TypeToken subclass keeps RPCWifiInfo as the element type at runtime, so each array
        // entry is decoded into that class; a raw List would give Gson's own map objects. An empty
        // array yields an empty list, and null yields null.
        Type type = new TypeToken<List<RPCWifiInfo>>(){}.getType();
        List<RPCWifiInfo> result = GSON.fromJson(resp.result(), type);
        resp.release();
        return result;
    }

    public final int addNetwork(RPCWifiConfig config) throws WebsocketRpcException {
        WifiManagerV2Args.AddNetwork_RPCWifiConfig args_AddNetwork_RPCWifiConfig = new WifiManagerV2Args.AddNetwork_RPCWifiConfig();
        // A default Gson drops null fields, so a null config gives the body {}; otherwise the
        // object's fields are nested under "config".
        args_AddNetwork_RPCWifiConfig.config = config;
        Request req = new Request("::synevel::system::v2::WifiManagerV2::AddNetwork_RPCWifiConfig", GSON.toJson(args_AddNetwork_RPCWifiConfig));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The int in the reply is returned unchanged; a JSON null cannot be unboxed into the
        // primitive.
        int result = GSON.fromJson(resp.result(), Integer.TYPE);
        resp.release();
        return result;
    }

    public final void removeNetwork(int networkid) throws WebsocketRpcException {
        WifiManagerV2Args.RemoveNetwork_INT args_RemoveNetwork_INT = new WifiManagerV2Args.RemoveNetwork_INT();
        // The id is sent unchecked under the same key, networkid, that connect and disconnect use;
        // for example, 4 gives {"networkid":4}.
        args_RemoveNetwork_INT.networkid = networkid;
        Request req = new Request("::synevel::system::v2::WifiManagerV2::RemoveNetwork_INT", GSON.toJson(args_RemoveNetwork_INT));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final boolean connect(int networkid) throws WebsocketRpcException {
        WifiManagerV2Args.Connect_INT args_Connect_INT = new WifiManagerV2Args.Connect_INT();
        args_Connect_INT.networkid = networkid;
        Request req = new Request("::synevel::system::v2::WifiManagerV2::Connect_INT", GSON.toJson(args_Connect_INT));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The boolean decoded from the reply is the return value; a JSON null cannot be unboxed.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final boolean disconnect(int networkid) throws WebsocketRpcException {
        WifiManagerV2Args.Disconnect_INT args_Disconnect_INT = new WifiManagerV2Args.Disconnect_INT();
        args_Disconnect_INT.networkid = networkid;
        Request req = new Request("::synevel::system::v2::WifiManagerV2::Disconnect_INT", GSON.toJson(args_Disconnect_INT));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Decoded like connect's reply, with the same rule for null.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final boolean reconnect() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::Reconnect");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final RPCWifiConnectionInfo getConnectionInfo() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::v2::WifiManagerV2::GetConnectionInfo");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Gson fills the object's fields from the reply by reflection; a JSON null returns null.
        RPCWifiConnectionInfo result = GSON.fromJson(resp.result(), RPCWifiConnectionInfo.class);
        resp.release();
        return result;
    }

}
