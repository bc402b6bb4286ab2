/*
 * Client proxy for a remote HID service, covering setTpDestination, layer creation, deletion and
 * block transfer, and pen mode. Every method builds a Request keyed by TARGET plus the remote name
 * and parameter types, then sends it with the inherited sendRequest and releases it. It then
 * decodes the Response result to an int, a boolean or nothing before releasing that too. Unlike
 * FileTransferManager, it does not override getCallbacks, so it only issues calls and reads their
 * direct replies.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService(HIDManager.TARGET)
public class HIDManager extends Service {
    private static final Gson GSON = new Gson();

    public HIDManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public HIDManager(String ip, int port, String rpcId) throws WebsocketRpcException {
        super(ip, port, TARGET, rpcId);
    }

    protected static final String TARGET = "::synevel::system::HIDManager";
    public static final String VERSION = "2.0";
    public final void setTpDestination(@com.evrebex.synevel.systemservice.sdk.rpclib.Destination int destination) throws WebsocketRpcException {
        HIDManagerArgs.SetTpDestination_Destination args = new HIDManagerArgs.SetTpDestination_Destination();
        args.destination = destination;
        // The destination is an annotated int, so the body carries a bare number, e.g.
        // {"destination":1}.
        Request request = new Request(TARGET + "::SetTpDestination_Destination", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final int createLayer(int width, int height) throws WebsocketRpcException {
        HIDManagerArgs.CreateLayer_INT_INT args = new HIDManagerArgs.CreateLayer_INT_INT();
        args.width = width;
        args.height = height;
        // Both sizes are plain ints sent unchecked, e.g. width 1920 and height 1080 give
        // {"width":1920,"height":1080}.
        Request request = new Request(TARGET + "::CreateLayer_INT_INT", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The int arrives boxed; a result that decodes to null makes intValue throw
        // NullPointerException.
        Integer result = GSON.fromJson(rawResponse.result(), Integer.class);
        rawResponse.release();
        return result.intValue();
    }
    public final boolean deleteLayer(int layer) throws WebsocketRpcException {
        HIDManagerArgs.DeleteLayer_INT args = new HIDManagerArgs.DeleteLayer_INT();
        args.layer = layer;
        Request request = new Request(TARGET + "::DeleteLayer_INT", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The reply's boolean is returned as given, with the same null-unboxing case as
        // createLayer.
        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final boolean blockTransfer(int layer, com.evrebex.synevel.systemservice.sdk.rpclib.Area area) throws WebsocketRpcException {
        HIDManagerArgs.BlockTransfer_INT_Area args = new HIDManagerArgs.BlockTransfer_INT_Area();
        args.layer = layer;
        args.area = area;
        // The area object nests beside the layer int, e.g. {"layer":2,"area":{...}}; Gson omits a
        // null area from the body.
        Request request = new Request(TARGET + "::BlockTransfer_INT_Area", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final boolean setPenMode(@com.evrebex.synevel.systemservice.sdk.rpclib.MultiPenMode int mode) throws WebsocketRpcException {
        HIDManagerArgs.SetPenMode_MultiPenMode args = new HIDManagerArgs.SetPenMode_MultiPenMode();
        args.mode = mode;
        // The mode is an annotated int sent as a number, and the reply is decoded as a boxed
        // Boolean.
        Request request = new Request(TARGET + "::SetPenMode_MultiPenMode", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        Boolean result = GSON.fromJson(rawResponse.result(), Boolean.class);
        rawResponse.release();
        return result.booleanValue();
    }
    public final int getPenMode() throws WebsocketRpcException {
        // No body is sent; the mode comes back as a plain int, the same kind of value setPenMode
        // sends.
        Request request = new Request(TARGET + "::GetPenMode");

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        Integer result = GSON.fromJson(rawResponse.result(), Integer.class);
        rawResponse.release();
        return result.intValue();
    } 
}
