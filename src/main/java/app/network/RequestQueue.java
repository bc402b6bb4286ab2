/*
 * Runs every request through a single worker thread, so requests are sent one at a time in the
 * order added. The worker performs the call, retrying on timeouts, parses the answer and posts a
 * Response to the main looper, where the request gets either deliverResponse or deliverError. A
 * counter tracks requests between add and delivery.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.evrebex.util.http.error.NetworkError;
import com.evrebex.util.http.error.NoConnectionError;
import com.evrebex.util.http.error.ResponseError;
import com.evrebex.util.http.error.ServerError;
import com.evrebex.util.http.error.TimeoutError;
import com.renvivex.fridayreport.util.http.HttpSender;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide queue: sends requests one after another on a worker thread (HttpSender's exchange)
 * and hands the parsed result or the error to the request on the main thread.
 */
public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();

    /**
     * A single thread, so a slow request delays all later ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger count = new AtomicInteger();

    private RequestQueue() {
    }

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    /**
     * How many added requests have not yet been delivered.
     */
    public int getCount() {
        return count.get();
    }

    public <T> void add(final Request<T> request) {
        count.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = request.parseNetworkResponse(performRequest(request));
                } catch (ResponseError error) {
                    response = Response.error(error);
                }
                final Response<T> result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Decremented on the main thread just before delivery, so getCount still
                        // includes requests already answered but not yet delivered.
                        count.decrementAndGet();
                        if (result.isSuccess()) {
                            request.deliverResponse(result.result);
                        } else {
                            request.deliverError(result.error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Tries again after a timeout while the retry policy allows; a status outside 2xx is a
     * ServerError.
     */
    private NetworkResponse performRequest(Request<?> request) throws ResponseError {
        // SocketTimeoutException is an IOException, so it must be caught before the general
        // IOException case. For a DefaultRetryPolicy with a 2500 ms timeout, one retry and backoff
        // 1, the first timeout raises the next timeout to 5000 ms and the loop tries again; a
        // second timeout exceeds the retry count and becomes TimeoutError.
        while (true) {
            try {
                NetworkResponse response = execute(request);
                // Only 200 to 299 count as success; for example 204 is returned while 304 or 404
                // becomes a ServerError.
                if (response.statusCode < 200 || response.statusCode > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                try {
                    request.getRetryPolicy().retry(new com.android.volley.TimeoutError());
                } catch (VolleyError retriesUsedUp) {
                    throw new TimeoutError();
                }
            } catch (UnknownHostException | ConnectException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    /**
     * The timeout comes from the retry policy's current value, so each try after a timeout uses
     * the longer timeout; the answer is wrapped as a Volley NetworkResponse marked not-modified
     * false.
     */
    private NetworkResponse execute(Request<?> request) throws IOException {
        com.renvivex.fridayreport.util.http.NetworkResponse response = HttpSender.execute(request.getUrl(),
                request.getMethod(), request.getHeader(), request.getBody(), request.getBodyContentType(),
                request.getRetryPolicy().getCurrentTimeout());
        return new NetworkResponse(response.statusCode, response.data, response.headers, false);
    }
}
