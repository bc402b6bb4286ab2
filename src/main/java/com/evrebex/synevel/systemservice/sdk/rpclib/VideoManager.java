/*
 * Client stub for the remote ::synevel::system::VideoManager service, covering an HDCP boolean and
 * an integer screen share mode. Every method follows the same sequence: build a Request named
 * after the service path and a method id, and send its serialized form through the inherited
 * sendRequest. Next it releases the request, decodes the Response result with the shared GSON and
 * then releases the response. Setters wrap their value in a VideoManagerArgs holder so it is sent
 * as a named JSON field.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService("::synevel::system::VideoManager")
public class VideoManager extends Service {

    public static final String VERSION = "1.1";

    /**
     * A single instance with default settings is shared by every VideoManager and every call.
     */
    private static final Gson GSON = new Gson();

    public static final String ON_SCREEN_SHARE_MODE_CHANGED_NOTIFY = "::synevel::system::VideoManager::kNotifyTypeOnScreenShareModeChanged";

    public VideoManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public VideoManager(String address, int port, String id) throws WebsocketRpcException {
        // The name handed to super repeats the @RPCService value; keep both in step.
        super(address, port, "::synevel::system::VideoManager", id);
    }

    public final boolean isHDCPEnable() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VideoManager::IsHDCPEnable");
        // If sendRequest throws, the method leaves before either release call runs.
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The reply must hold a JSON boolean; a JSON null cannot be unboxed into the primitive
        // result.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final void setHDCPEnable(boolean enable) throws WebsocketRpcException {
        VideoManagerArgs.SetHDCPEnable_BOOL args_SetHDCPEnable_BOOL = new VideoManagerArgs.SetHDCPEnable_BOOL();
        args_SetHDCPEnable_BOOL.enable = enable;
        Request req = new Request("::synevel::system::VideoManager::SetHDCPEnable_BOOL", GSON.toJson(args_SetHDCPEnable_BOOL));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final int getScreenShareMode() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VideoManager::GetScreenShareMode");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A reply of 3 gives 3, but a fractional number such as 1.5 makes Gson throw
        // JsonSyntaxException instead of truncating.
        int result = GSON.fromJson(resp.result(), Integer.TYPE);
        resp.release();
        return result;
    }

    public final void setScreenShareMode(@ScreenShareMode int mode) throws WebsocketRpcException {
        VideoManagerArgs.SetScreenShareMode_ScreenShareMode args_SetScreenShareMode_ScreenShareMode = new VideoManagerArgs.SetScreenShareMode_ScreenShareMode();
        // The int is sent as given with no range check here; for example, mode 2 becomes
        // {"mode":2}.
        args_SetScreenShareMode_ScreenShareMode.mode = mode;
        Request req = new Request("::synevel::system::VideoManager::SetScreenShareMode_ScreenShareMode", GSON.toJson(args_SetScreenShareMode_ScreenShareMode));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

}
