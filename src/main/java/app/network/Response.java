/*
 * Carries either a parsed result with its cache entry or the error that ended a request; isSuccess
 * is decided only by whether error is null.
 */
package app.network;

import com.android.volley.Cache;
import com.evrebex.util.http.error.ResponseError;

/**
 * A parsed result with its cache entry, or the error that ended the request.
 */
public class Response<T> {
    public final T result;
    public final Cache.Entry cacheEntry;
    public final ResponseError error;

    private Response(T result, Cache.Entry cacheEntry, ResponseError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry, null);
    }

    /**
     * Result and cache entry are null on the error path; success with a null result still counts
     * as success.
     */
    public static <T> Response<T> error(ResponseError error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(ResponseError error);
    }
}
