/*
 * Client proxy for a remote file-transfer service that works in two directions. upload and
 * listDirectory send requests and wait for the direct reply. getCallbacks hands the base Service a
 * map from event keys to handlers. Each handler decodes the event's JSON params into a
 * FileTransferManagerArgs holder and calls onAccomplished or onFailed. Those hooks do nothing
 * here, so a subclass overrides them to react to finished or failed transfers.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

@RPCService(FileTransferManager.TARGET)
public class FileTransferManager extends Service {
    private static final Gson GSON = new Gson();

    public FileTransferManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public FileTransferManager(String ip, int port, String rpcId) throws WebsocketRpcException {
        super(ip, port, TARGET, rpcId);
    }

    protected static final String TARGET = "::synevel::system::FileTransferManager";
    public static final String VERSION = "1.1";
    @Override
    protected final Map<String, Callback> getCallbacks() {
        Map<String, Callback> callbacks = new HashMap<>();
        callbacks.put(
            TARGET + "::OnAccomplished_STRING_STRING",
            new Callback() {
                @Override
                public void run(String params) {
                    // Params such as {"url":"u","path":"p"} decode to url "u" and path "p"; a key
                    // missing from params leaves that field null.
                    FileTransferManagerArgs.OnAccomplished_STRING_STRING args = GSON.fromJson(
                            params, FileTransferManagerArgs.OnAccomplished_STRING_STRING.class);
                    onAccomplished(args.url, args.path);
                }
            });
        callbacks.put(
            TARGET + "::OnFailed_STRING_INT",
            new Callback() {
                @Override
                public void run(String params) {
                    // The JSON key is "errorCode", mapped onto the field errorcode; if the key is
                    // absent, errorcode stays 0.
                    FileTransferManagerArgs.OnFailed_STRING_INT args = GSON.fromJson(
                            params, FileTransferManagerArgs.OnFailed_STRING_INT.class);
                    onFailed(args.url, args.errorcode);
                }
            });
        return callbacks;
    }
    /**
     * Empty hooks called from the callbacks above; override them to receive the decoded event
     * values.
     */
    protected void onAccomplished(String url, String path) {
    }
    protected void onFailed(String url, int errorcode) {
    }

    public final void upload(String url) throws WebsocketRpcException {
        FileTransferManagerArgs.Upload_STRING args = new FileTransferManagerArgs.Upload_STRING();
        args.url = url;
        Request request = new Request(TARGET + "::Upload_STRING", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        rawResponse.result();
        rawResponse.release();
    }
    public final java.util.List<String> listDirectory(String path, boolean includedir) throws WebsocketRpcException {
        FileTransferManagerArgs.ListDirectory_STRING_BOOL args = new FileTransferManagerArgs.ListDirectory_STRING_BOOL();
        args.path = path;
        args.includedir = includedir;
        // The JSON key is "includeDir", so a call with includedir false sends
        // {"path":...,"includeDir":false}.
        Request request = new Request(TARGET + "::ListDirectory_STRING_BOOL", GSON.toJson(args));

        String response = sendRequest(request.serialize());

        request.release();

        Response rawResponse = new Response(response);

        // The TypeToken keeps the List<String> element type for Gson; a JSON null result returns
        // null, not an empty list.
        java.util.List<String> result = GSON.fromJson(rawResponse.result(), new TypeToken<java.util.List<String>>(){}.getType());
        rawResponse.release();
        return result;
    } 
    public static final String ON_ACCOMPLISHED_NOTIFY = "::synevel::system::FileTransferManager::kNotifyTypeOnAccomplished";
}
