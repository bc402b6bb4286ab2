/*
 * Describes one HTTP call for RequestQueue: the queue reads method, URL, headers, body, content
 * type and retry policy, calls parseNetworkResponse on its worker thread, then delivers the result
 * or error on the main thread.
 */
package app.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.evrebex.util.http.error.ResponseError;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP call: method (0 = GET, 1 = POST), URL, headers, body, retry policy, and how its answer
 * is parsed and handed to the caller. Sent by RequestQueue.
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Empty by default and a new map per call; subclasses override to add headers.
     */
    public Map<String, String> getHeader() {
        return new HashMap<String, String>();
    }

    /**
     * Null means the request is sent without a body.
     */
    public byte[] getBody() {
        return null;
    }

    public String getParamsEncoding() {
        return "UTF-8";
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    /**
     * Errors are dropped when no error listener was given.
     */
    public void deliverError(ResponseError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
