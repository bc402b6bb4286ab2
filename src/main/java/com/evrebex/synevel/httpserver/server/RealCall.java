/*
 * Drives one load end to end: it takes a free port, derives the URL and its cache key, and stores
 * the LoadData in the memory or disk cache. It then starts an HttpServer on that port and returns
 * the URL inside a Response with a status code. Every overload funnels into load(LoadData). The
 * connections close after a full send through the server callback, or when the timer posts message
 * 1 to this object's Handler. loadDataStored records whether the stream reached a cache, which
 * tells load(File) whether it may close that stream.
 */
package com.evrebex.synevel.httpserver.server;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrebex.synevel.httpserver.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RealCall implements Call, Handler.Callback {
    private final Request request;
    private final HttpClient client;
    private HttpServer httpServer;
    private Handler mHandler;
    private boolean loadDataStored;

    public RealCall(Request request, HttpClient client) {
        this.request = request;
        this.client = client;
        // A Handler needs a Looper; on a thread without one, timer messages go to the main thread,
        // otherwise to the calling thread's Looper.
        if (Looper.myLooper() == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        } else {
            mHandler = new Handler(this);
        }
    }

    @Override
    public Response load(File file) {
        return load(file, LoadData.EMPTY_FILE_SIZE);
    }

    @Override
    public Response load(File file, long fileSize) {
        try {
            InputStream is = new FileInputStream(file);
            LoadData loadData = new LoadData(is, fileSize);
            Response response = load(loadData);
            // The stream is closed only if load(LoadData) returned before caching it. Once cached,
            // the server reads it later, and closing it here would leave nothing to send.
            if (!loadDataStored) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            return response;
        } catch (FileNotFoundException e) {
            HttpClientLog.e("the file is not found: %s", e.getMessage());
            // Status codes used in this class: 0 success, 1 missing file, 2 no free port, 3 server
            // start failure, 4 unparsable URL.
            return new Response(Response.EMPTY_URL, "error: " + e.getMessage(), 1);
        }
    }

    @Override
    public Response load(InputStream inputStream, long totalBytes) {
        LoadData loadData = new LoadData(inputStream, totalBytes);
        return load(loadData);
    }

    @Override
    public Response load(String filePath) {
        return load(new File(filePath));
    }

    @Override
    public Response load(InputStream inputStream) {
        LoadData loadData = new LoadData(inputStream, LoadData.EMPTY_MIME_TYPE, LoadData.EMPTY_HEADER);
        return load(loadData);
    }

    @Deprecated
    @Override
    public Response load(InternalRequest internalRequest) {
        LoadData loadData = new LoadData(internalRequest.inputStream, internalRequest.mimeType, internalRequest.header);
        return load(loadData);
    }

    @Override
    public Response load(LoadData loadData) {
        HttpClientLog.d("success load a request：%s", loadData.toString());

        // Reset on every call, so a failure before the cache step leaves it false for load(File).
        loadDataStored = false;
        int port = 0;
        try {
            port = client.options.portFactory.getAvailablePort();
        } catch (IOException e) {
            HttpClientLog.e("client get a available port fail: %s", e.getMessage());
            return new Response(Response.EMPTY_URL, "error: " + e.getMessage(), 2);
        }
        String url = client.options.urlFactory.generateUrl(request.ip, port);

        String key = client.options.urlFactory.parseUrl(url);
        // An empty key means the URL factory could not parse the URL it generated; nothing has
        // been cached or started at this point.
        if (key.equals("")) {
            HttpClientLog.e("parse url error: %s", url);
            return new Response(url, "parse url error", 4);
        }

        // The timer starts before the server, so a server that nobody visits is closed after
        // aliveTime; HttpServer.serve cancels the timer on the first request.
        client.options.timerFactory.start(request.aliveTime, mHandler);
        // Must stay in step with HttpServer.serve, which reads from the cache chosen by the same
        // rule.
        if (request.maxVisitTimes.get() <= 1) {
            client.options.memoryCache.put(key, loadData);
        } else {
            // The disk put is queued asynchronously, but the server's diskCache.get queues behind
            // it on the same thread, so a request cannot read before the write has run.
            client.options.diskCache.put(key, loadData);
        }
        loadDataStored = true;

        httpServer = new HttpServer(port, request, client.options);
        try {
            // After each completed send the callback closes all of the server's current
            // connections.
            httpServer.start(new HttpServer.Callback() {
                @Override
                public void finish() {
                    RealCall.this.close();
                }
            });
        } catch (IOException e) {
            HttpClientLog.e("start %s fail: %s", httpServer.tag(), e.getMessage());
            return new Response(url, "error: " + e.getMessage(), 3);
        }
        HttpClientLog.d("start %s success", httpServer.tag());
        Response response = new Response(url, Response.SUCCESS_MSG, 0);
        HttpClientLog.d("response success: %s", response.toString());
        return response;
    }

    @Override
    public void close() {
        // Does nothing before a server has been created; otherwise it closes the most recent
        // server's connections and leaves the timer untouched.
        if (httpServer != null) {
            HttpClientLog.d("%s was closed.", httpServer.tag());
            httpServer.closeAllConnections();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The timer posts message 1 when aliveTime passes with no request; this closes the
        // connections and cancels the timer. Any other message returns false, so it is left
        // unhandled here.
        if (msg.what == 1 && httpServer != null) {
            HttpClientLog.d("%s was not responded in a limit time. now close the %s", httpServer.tag(), httpServer.tag());
            httpServer.closeAllConnections();
            client.options.timerFactory.cancel();
            return true;
        }
        return false;
    }
}
