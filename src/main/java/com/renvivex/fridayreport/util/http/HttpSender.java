/*
 * Runs requests on one shared worker thread. send queues a request, performRequest loops over HTTP
 * attempts guided by its retry policy, the request parses the reply there, and the result or error
 * is posted to the main looper. With a single thread, requests run one at a time in the order send
 * was called, so a slow one delays those behind it.
 */
package com.renvivex.fridayreport.util.http;

import android.os.Handler;
import android.os.Looper;

import com.renvivex.fridayreport.util.http.error.AuthFailureError;
import com.renvivex.fridayreport.util.http.error.NetworkError;
import com.renvivex.fridayreport.util.http.error.NoConnectionError;
import com.renvivex.fridayreport.util.http.error.ResponseError;
import com.renvivex.fridayreport.util.http.error.ServerError;
import com.renvivex.fridayreport.util.http.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests one after another on a worker thread over HttpURLConnection, and hands their
 * results to the requests on the main thread.
 */
public class HttpSender implements Network, ResponseDelivery {
    private static final HttpSender INSTANCE = new HttpSender();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HttpSender() {
    }

    public static HttpSender getInstance() {
        return INSTANCE;
    }

    public void send(final Request<?> request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing runs on the worker thread; an unsuccessful Response it returns still
                    // reaches deliverError through postResponse.
                    NetworkResponse networkResponse = performRequest(request);
                    postResponse(request, request.parseNetworkResponse(networkResponse));
                } catch (ResponseError error) {
                    postError(request, error);
                }
            }
        });
    }

    /**
     * Tries again while the retry policy allows after a timeout or a refused credential; any other
     * failure ends the request at once.
     */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws ResponseError {
        // Each pass is one attempt; the loop ends with a 2xx return or a thrown error, and only a
        // normal return from retry sends control round again.
        while (true) {
            try {
                NetworkResponse response = execute(request);
                if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                        || response.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    // retry either returns, so the loop sends again with the grown timeout, or
                    // throws this AuthFailureError, which keeps the 401 or 403 response.
                    request.getRetryPolicy().retry(new AuthFailureError(response));
                } else if (response.statusCode < 200 || response.statusCode > 299) {
                    // Thrown inside the try but not an IOException, so none of the catches below
                    // take it and it leaves the method directly; e.g. a 500 is never retried.
                    throw new ServerError(response);
                } else {
                    return response;
                }
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new NetworkError(e));
            } catch (UnknownHostException | ConnectException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    private NetworkResponse execute(Request<?> request) throws IOException, AuthFailureError {
        // The timeout is read afresh on each attempt, so a retry uses the value the policy grew.
        return execute(request.getUrl(), request.getMethod(), request.getHeader(), request.getBody(),
                request.getBodyContentType(), request.getRetryPolicy().getCurrentTimeout());
    }

    /**
     * One exchange over HttpURLConnection: POST (1) sends the body, any other method is a GET; the
     * body's content type goes out unless the headers name one.
     */
    public static NetworkResponse execute(String url, int method, Map<String, String> requestHeaders, byte[] body,
            String bodyContentType, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The same value bounds both connecting and each read, so a stalled download also
            // times out.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestMethod(method == Request.POST ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                // Headers were set above, so a Content-Type from getHeader wins over
                // bodyContentType.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", bodyContentType);
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream on error statuses, so 4xx and 5xx
            // bodies come from the error stream, which may be null and then leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    data.write(buffer, 0, count);
                }
                in.close();
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // getHeaderFields maps the status line under a null key, which is skipped; for
                // repeated headers only the first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        // Delivery always goes through the main looper, whatever thread posts.
        mMainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // The cast lets the wildcard request take the result; it relies on the Response
                // having come from that same request's parseNetworkResponse.
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.getResult());
                } else {
                    request.deliverError(response.getError());
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, ResponseError error) {
        postResponse(request, Response.error(error));
    }
}
