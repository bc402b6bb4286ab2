/*
 * Client stub for the remote DeviceManager service over the websocket RPC library. Every call
 * follows the same steps. It builds a Request named after the remote method, with Gson-encoded
 * arguments where there are any, and sends its serialized form. It then releases the request,
 * reads the result and decodes it with Gson, and finally releases the response. The notify
 * constants name the events this service pushes, and calls declare WebsocketRpcException for RPC
 * failures.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@RPCService("::synevel::system::DeviceManager")
public class DeviceManager extends Service {
    /**
     * One Gson instance shared by all calls, both for encoding arguments and for decoding results.
     */
    private static final Gson GSON = new Gson();

    public static final String VERSION = "1.6";

    /**
     * Notify-type names this service pushes, using the same namespaced form as the request names.
     */
    public static final String EXTERNAL_DEVICE_ATTACH_NOTIFY = "::synevel::system::DeviceManager::kNotifyTypeExternalDeviceAttach";
    public static final String EXTERNAL_DEVICE_DETACH_NOTIFY = "::synevel::system::DeviceManager::kNotifyTypeExternalDeviceDetach";
    public static final String ON_DEVICE_NAME_CHANGED_NOTIFY = "::synevel::system::DeviceManager::kNotifyTypeOnDeviceNameChanged";

    public DeviceManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public DeviceManager(String ip, int port, String clientId) throws WebsocketRpcException {
        // Uses the same service name as the RPCService annotation, which is also the prefix of
        // every request name below.
        super(ip, port, "::synevel::system::DeviceManager", clientId);
    }

    public final String getSN() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::GetSN");
        // The reply is taken from sendRequest's return value, and the request is released before
        // the result is decoded.
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The anonymous TypeToken subclass captures the target type, so Gson decodes the JSON
        // result as a String.
        String res = GSON.fromJson(response.result(), new TypeToken<String>() {
        }.getType());
        response.release();
        return res;
    }

    public final String getDeviceName() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::GetDeviceName");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        String res = GSON.fromJson(response.result(), new TypeToken<String>() {
        }.getType());
        response.release();
        return res;
    }

    public final void setDeviceName(String devicename) throws WebsocketRpcException {
        // Arguments go through a holder so Gson writes a JSON object. For example, a name of Room
        // A becomes {"deviceName":"Room A"} through its SerializedName.
        DeviceManagerArgs.SetDeviceName_STRING args__ = new DeviceManagerArgs.SetDeviceName_STRING();
        args__.devicename = devicename;
        Request request = new Request("::synevel::system::DeviceManager::SetDeviceName_STRING", GSON.toJson(args__));
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // result() is called even though its value is discarded, keeping the same
        // read-then-release order as the other calls.
        response.result();
        response.release();
    }

    public final String getHostVersion() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::GetHostVersion");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        String res = GSON.fromJson(response.result(), new TypeToken<String>() {
        }.getType());
        response.release();
        return res;
    }

    public final boolean isSupportEMR() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::IsSupportEMR");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The Boolean from Gson is unboxed into a primitive, so a JSON null result would throw
        // NullPointerException here.
        boolean res = GSON.fromJson(response.result(), new TypeToken<Boolean>() {
        }.getType());
        response.release();
        return res;
    }

    public final void resetSystem() throws WebsocketRpcException {
        // Takes no arguments and returns no value; the call returns once the reply has been read.
        Request request = new Request("::synevel::system::DeviceManager::ResetSystem");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    public final boolean isTrialVersion() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::IsTrialVersion");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        boolean res = GSON.fromJson(response.result(), new TypeToken<Boolean>() {
        }.getType());
        response.release();
        return res;
    }

    public final boolean isActivated() throws WebsocketRpcException {
        Request request = new Request("::synevel::system::DeviceManager::IsActivated");
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        boolean res = GSON.fromJson(response.result(), new TypeToken<Boolean>() {
        }.getType());
        response.release();
        return res;
    }

    public final List<ExternalDeviceAttr> getExternalDeviceList(@ExternalDeviceType int type) throws WebsocketRpcException {
        // The type code is sent as the JSON field type, for example {"type":1} for code 1.
        DeviceManagerArgs.GetExternalDeviceList_ExternalDeviceType args__ = new DeviceManagerArgs.GetExternalDeviceList_ExternalDeviceType();
        args__.type = type;
        Request request = new Request("::synevel::system::DeviceManager::GetExternalDeviceList_ExternalDeviceType", GSON.toJson(args__));
        Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Decoded as a list of ExternalDeviceAttr through TypeToken; an empty JSON array gives an
        // empty list.
        List<ExternalDeviceAttr> res = GSON.fromJson(response.result(), new TypeToken<List<ExternalDeviceAttr>>() {
        }.getType());
        response.release();
        return res;
    }
}
