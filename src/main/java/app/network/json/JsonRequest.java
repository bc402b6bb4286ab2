/*
 * Sends its stored JSON string as the request body with a JSON content type and hands the parsed
 * result to an optional listener.
 */
package app.network.json;

import app.network.Request;
import app.network.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request whose body is a JSON string; subclasses parse the answer.
 */
public abstract class JsonRequest<T> extends Request<T> {
    private final String requestBody;
    private final Response.Listener<T> listener;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        try {
            // Encoded with getParamsEncoding, UTF-8 unless overridden; a null body or an unknown
            // encoding yields null, so the request goes without a body.
            return requestBody == null ? null : requestBody.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    /**
     * Runs on the main thread when queued through RequestQueue; without a listener the result is
     * dropped.
     */
    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
