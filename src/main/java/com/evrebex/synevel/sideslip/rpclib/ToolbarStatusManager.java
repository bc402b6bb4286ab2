/*
 * Client stub for the remote toolbar status service. Each method packs its arguments into a
 * ToolbarStatusManagerArgs bag, names the remote method with a fully qualified string, sends the
 * JSON through the inherited sendRequest and reads the reply. Request and Response are each
 * released in a finally block, so each is freed even when sending or reading throws.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService("::synevel::sideslip::ToolbarStatusManager")
public class ToolbarStatusManager extends Service{
    public static final String VERSION = "1.0";
    private static final Gson GSON = new Gson();
    public ToolbarStatusManager(String target, int timeout) throws WebsocketRpcException{
        this(target, timeout, null);
    }
    public ToolbarStatusManager(String target, int timeout, String id) throws WebsocketRpcException{
        super(target, timeout, "::synevel::sideslip::ToolbarStatusManager", id);
    }

    public final void updateToolStatus(@ToolbarType int type, boolean enable) throws WebsocketRpcException{
        ToolbarStatusManagerArgs.UpdateToolStatus_ToolbarType_BOOL _args = new ToolbarStatusManagerArgs.UpdateToolStatus_ToolbarType_BOOL();
        _args.type = type;
        _args.enable = enable;
        Request _handle = new Request("::synevel::sideslip::ToolbarStatusManager::UpdateToolStatus_ToolbarType_BOOL", GSON.toJson(_args));
        Response _response;
        try {
            // The handle is released right after sending, whether or not sendRequest throws.
            // _response is only used once sending succeeds.
            _response = new Response(sendRequest(_handle.serialize()));
        } finally {
            _handle.release();
        }
        try {
            // The call returns no value, but result() is still read before the response is
            // released.
            _response.result();
        } finally {
            _response.release();
        }
    }

    public final boolean isToolEnable(@ToolbarType int type) throws WebsocketRpcException{
        ToolbarStatusManagerArgs.IsToolEnable_ToolbarType _args = new ToolbarStatusManagerArgs.IsToolEnable_ToolbarType();
        _args.type = type;
        Request _handle = new Request("::synevel::sideslip::ToolbarStatusManager::IsToolEnable_ToolbarType", GSON.toJson(_args));
        Response _response;
        try {
            _response = new Response(sendRequest(_handle.serialize()));
        } finally {
            _handle.release();
        }
        boolean ret;
        try {
            String _result = _response.result();
            // The result text is parsed as a JSON boolean; for example "true" gives true.
            ret = GSON.fromJson(_result, boolean.class);
        } finally {
            _response.release();
        }
        return ret;
    }

}
