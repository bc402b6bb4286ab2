/*
 * Base for one HTTP call: subclasses supply parsing and success delivery and may override headers,
 * body and content type; HttpSender reads these on each attempt and calls deliverResponse or
 * deliverError on the main thread.
 */
package com.renvivex.fridayreport.util.http.request;

import com.renvivex.fridayreport.Define;
import com.renvivex.fridayreport.util.http.DefaultRetryPolicy;
import com.renvivex.fridayreport.util.http.NetworkResponse;
import com.renvivex.fridayreport.util.http.Response;
import com.renvivex.fridayreport.util.http.RetryPolicy;
import com.renvivex.fridayreport.util.http.error.AuthFailureError;
import com.renvivex.fridayreport.util.http.error.ResponseError;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: where it goes, what it sends, how its reply is parsed and who hears of it.
 */
public abstract class Request<T> {
    /**
     * HttpSender sends POST only for value 1; GET and any other value go out as GET.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    /**
     * Each request builds its own policy, since its retry count and timeout change while it runs;
     * multiplier 1 doubles the timeout on each retry.
     */
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy(Define.TIMEOUT_MS, Define.NUM_RETRY, 1f);

    public Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * An AuthFailureError thrown here leaves performRequest without any retry.
     */
    public Map<String, String> getHeader() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * The body to send, or null for none.
     */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        // Sent only when getBody returns bytes and the headers carry no Content-Type.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    public abstract void deliverResponse(T response);

    public void deliverError(ResponseError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
