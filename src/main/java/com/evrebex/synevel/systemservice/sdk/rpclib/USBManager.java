/*
 * Client stub for the remote ::synevel::system::USBManager websocket RPC service, with one boolean
 * that can be read or set. Each method builds a Request named with the service path plus a method
 * id and sends its serialized text through the inherited sendRequest. It then wraps the reply in a
 * Response, releases the request, decodes the result with the shared GSON and releases the
 * response. The setter packs its value into a USBManagerArgs holder, so it travels as a named JSON
 * field.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService("::synevel::system::USBManager")
public class USBManager extends Service {

    public static final String VERSION = "1.1";

    private static final Gson GSON = new Gson();

    public static final String ON_USB_STATUS_CHANGED_NOTIFY = "::synevel::system::USBManager::kNotifyTypeOnUSBStatusChanged";

    public USBManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public USBManager(String address, int port, String id) throws WebsocketRpcException {
        // The name passed to super repeats the @RPCService value, and every method string below
        // starts with it, so all of them must change together.
        super(address, port, "::synevel::system::USBManager", id);
    }

    public final boolean isUSBEnable() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::USBManager::IsUSBEnable");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final void setUSBEnable(boolean enable) throws WebsocketRpcException {
        USBManagerArgs.SetUSBEnable_BOOL args_SetUSBEnable_BOOL = new USBManagerArgs.SetUSBEnable_BOOL();
        args_SetUSBEnable_BOOL.enable = enable;
        // For enable=true the body is {"enable":true}; @SerializedName fixes the key.
        Request req = new Request("::synevel::system::USBManager::SetUSBEnable_BOOL", GSON.toJson(args_SetUSBEnable_BOOL));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

}
