/*
 * Turns an OkHttp call into a Binder call. intercept finds the server for the URL's host, converts
 * the request with toAidlRequest, runs server.execute and converts the reply with toOkResponse. It
 * never calls chain.proceed, so later interceptors and sockets are not used. Only GET and POST are
 * carried, and any failure to find, reach or get an answer from the server becomes an IOException.
 */
package com.obvenia.udi.sdk.binder;

import android.os.RemoteException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.obvenia.sdk.httpd.binder.BinderClient;
import com.obvenia.sdk.httpd.binder.aidl.HttpdServer;

public class BinderInterceptor implements Interceptor {
    private final BinderClient binderDns;

    public BinderInterceptor(BinderClient binderDns) {
        this.binderDns = binderDns;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Looked up by host, e.g. "udi.obvenia.com" for URLs made by buildUrl.
        HttpdServer server = binderDns.getServer(request.url().host());
        // No server is known for this host; this fails with an IOException, as a network error
        // would, so OkHttp callers handle it the usual way.
        if(server == null) {
            throw new IOException("server not connect : "+request.url());
        }
        com.obvenia.sdk.httpd.binder.aidl.Response response;
        try {
            response = server.execute(toAidlRequest(request));
        }catch (RemoteException e) {
            throw new IOException("server disconnect : "+request.url());
        }
        if(response == null) {
            throw new IOException("response is null : "+request.url());
        }
        return toOkResponse(request, response);
    }

    private Response toOkResponse(Request request, com.obvenia.sdk.httpd.binder.aidl.Response response) {
        Response.Builder builder = new Response.Builder();
        builder.request(request);
        builder.code(response.getCode());
        builder.message(response.getStatusLine().message);
        // The protocol is always HTTP/1.0, the same version that RequestLine sets by default.
        builder.protocol(Protocol.HTTP_1_0);
        Map<String, String> headers = response.getHeaders();
        // Each header is added once, because the source map holds one value per name.
        for(Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.body(createBody(response.getHeader("Content-Type"), response.getBody()));
        return builder.build();
    }

    private ResponseBody createBody(String contentType, byte[] body) {
        if(contentType != null) {
            return ResponseBody.create(MediaType.parse(contentType), body);
        }else {
            return ResponseBody.create(MediaType.parse("application/octet-stream"), body);
        }
    }

    private com.obvenia.sdk.httpd.binder.aidl.Request toAidlRequest(Request request) throws IOException {
        com.obvenia.sdk.httpd.binder.aidl.Request.Builder builder = new com.obvenia.sdk.httpd.binder.aidl.Request.Builder();
        String url = request.url().encodedPath();
        String query = request.url().encodedQuery();
        if(query != null && !query.isEmpty()) {
            url = url+"?"+query;
        }
        if ("POST".equals(request.method())) {
            ByteArraySink sink = new ByteArraySink();
            // The body's writeTo must use only the write calls ByteArraySink supports, or an
            // IOException is thrown here.
            request.body().writeTo(sink);
            builder.post(url, sink.getBytes());
        } else if ("GET".equals(request.method())) {
            builder.get(url);
        } else {
            throw new IOException(request.method() + " is not support");
        }
        // request.header(name) returns the last value, so a name with several values is sent once,
        // with its last value.
        for(String name : request.headers().names()) {
            builder.addHeader(name, request.header(name));
        }
        // The body's content type is added only when no explicit Content-Type header exists. build
        // then fills in Content-Length from the body size when it is missing.
        MediaType contentType = request.body() != null ? request.body().contentType() : null;
        if(contentType != null && request.header("Content-Type") == null) {
            builder.addHeader("Content-Type", contentType.toString());
        }
        return builder.build();
    }
}
