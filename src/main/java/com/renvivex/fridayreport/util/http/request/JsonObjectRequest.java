/*
 * Sends a JSON object as UTF-8 text when one is given and turns a 2xx reply body into a JSONObject
 * for the success listener; replies that are not valid JSON go to the error listener instead.
 */
package com.renvivex.fridayreport.util.http.request;

import com.renvivex.fridayreport.util.http.NetworkResponse;
import com.renvivex.fridayreport.util.http.Response;
import com.renvivex.fridayreport.util.http.error.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sends a JSON object, if any, and parses the reply as a JSON object.
 */
public class JsonObjectRequest extends Request<JSONObject> {
    private final JSONObject mRequestBody;
    private final Response.Listener<JSONObject> mListener;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mRequestBody = jsonRequest;
        mListener = listener;
    }

    /**
     * POST when there is a body to send, GET otherwise.
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(jsonRequest == null ? GET : POST, url, jsonRequest, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        // null means no body, so HttpSender writes no output and, with the convenience
        // constructor, the method is GET.
        return mRequestBody == null ? null : mRequestBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole body is decoded as UTF-8; an empty body fails to parse and so is reported
            // as an error, not as an empty object.
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)), null);
        } catch (JSONException e) {
            // The JSONException becomes the cause of a plain ResponseError.
            return Response.error(new ResponseError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        // Without a success listener the parsed object is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
