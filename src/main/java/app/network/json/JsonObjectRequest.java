package app.network.json;

import app.network.Response;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import com.evrebex.util.http.error.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON的请求
 *
 */
public class JsonObjectRequest extends JsonRequest<JSONObject>
{
    /**
     * @param method
     *            the HTTP method to use
     * @param url
     *            URL to fetch the JSON at
     * @param jsonRequest
     *            A {@link JSONObject} to post with the request. Null is allowed
     *            and indicates no parameters will be posted along with request.
     * @param listener
     *            Listener to receive the JSONObject response
     * @param errorListener
     *            Error listener
     */
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    /**
     * @param url
     *            URL to fetch the JSON at
     * @param jsonRequest
     *            A {@link JSONObject} to post with the request. Null is allowed
     *            and indicates no parameters will be posted along with request.
     * @param listener
     *            Listener to receive the JSONObject response
     * @param errorListener
     *            Error listener
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener)
    {
        this(jsonRequest == null ? 0 : 1, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        try
        {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e)
        {
            return Response.error(new ParseError(e));
        }
        catch (JSONException je)
        {
            return Response.error(new ParseError(je));
        }
    }
}
