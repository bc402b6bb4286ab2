/*
 * Serves one cached payload over NanoHTTPD on a given port. Any incoming request, whatever its
 * path, looks the entry up by rebuilding the URL key that RealCall stored it under. It picks the
 * memory or disk cache by the same maxVisitTimes rule and streams the entry back with its mime
 * type and headers. Once the body is sent, the Callback notifies the owner, which here closes the
 * connections.
 */
package com.evrebex.synevel.httpserver.server;

import com.evrebex.synevel.httpserver.HttpClient;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;

public class HttpServer extends NanoHTTPD {
    private int mPort;
    private Request request;
    private Callback callback;
    private HttpClient.Options options;

    public HttpServer(int port, Request request, HttpClient.Options options) {
        super(port);
        mPort = port;
        this.request = request;
        this.options = options;
    }

    public void start(Callback callback) throws IOException {
        start();
        this.callback = callback;
    }

    public String tag() {
        return "server[" + mPort + "]";
    }

    @Override
    public Response serve(IHTTPSession session) {
        // A request has arrived, so the alive-time timer that would otherwise close the server is
        // cancelled.
        options.timerFactory.cancel();
        int port = getListeningPort();
        String url = options.urlFactory.generateUrl(request.ip, port);
        HttpClientLog.d("server get url: " + url);
        // The key depends only on the ip and the listening port; the request's own URI plays no
        // part.
        String key = options.urlFactory.parseUrl(url);
        LoadData loadData;
        // Must mirror RealCall.load: one allowed visit means the memory cache, more than one means
        // the disk cache.
        if (request.maxVisitTimes.get() <= 1) {
            loadData = options.memoryCache.get(key);
        } else {
            loadData = options.diskCache.get(key);
        }
        if (loadData != null) {
            HttpClientLog.d("cache hit: %s", loadData.toString());
            // A fileSize of EMPTY_FILE_SIZE (-1) goes through as totalBytes; NanoHTTPD treats a
            // negative length as unknown and sends the body chunked.
            Response response = new FinishResponse(Response.Status.OK, loadData.mimeType, loadData.inputStream, loadData.fileSize, callback);
            if (!loadData.mimeType.equals("")) {
                response.setMimeType(loadData.mimeType);
            }
            if (loadData.header != null) {
                Set<Map.Entry<String, String>> entries = loadData.header.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    response.addHeader(entry.getKey(), entry.getValue());
                }
            }
            HttpClientLog.d("%s transport data success", tag());
            return response;
        } else {
            HttpClientLog.d("%s has no data to transport", tag());
            // Any miss, including an entry that was evicted or removed before the request, gives
            // 404.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, null, "no found content");
        }
    }

    interface Callback {
        void finish();
    }

    private class FinishResponse extends NanoHTTPD.Response {
        private Callback callback;

        protected FinishResponse(IStatus status, String mimeType, InputStream data, long totalBytes, Callback callback) {
            super(status, mimeType, data, totalBytes);
            this.callback = callback;
        }

        /**
         * finish runs only after super.send has returned.
         */
        @Override
        protected void send(OutputStream outputStream) {
            super.send(outputStream);
            callback.finish();
        }
    }

}
