/*
 * Wraps the outcome of a request as either a result with its cache entry or an error. Both
 * constructors are private, so instances come only from the static success and error factories,
 * and isSuccess tells the two kinds apart by whether the error is null. The nested Listener and
 * ErrorListener interfaces are the callbacks that receive each outcome.
 */
package com.renvivex.fridayreport.util.http;

import com.renvivex.fridayreport.util.http.error.ResponseError;

public class Response<T> {

    /** 请求的结果 */
    private final T mResult;

    /** 请求的缓存入口 */
    private final Cache.Entry mCacheEntry;

    /** 请求过程中发生的错误 */
    private final ResponseError mError;

    /** 是否是中间结果 */
    private boolean mIntermediate = false;

    private Response(T result, Cache.Entry cacheEntry) {
        mResult = result;
        mCacheEntry = cacheEntry;
        mError = null;
    }

    private Response(ResponseError error) {
        mResult = null;
        mCacheEntry = null;
        mError = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(ResponseError error) {
        return new Response<T>(error);
    }

    /**
     * An error response built from a null error also counts as a success here, with a null result.
     */
    public boolean isSuccess() {
        return mError == null;
    }

    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    public ResponseError getError() {
        return mError;
    }

    public T getResult() {
        return mResult;
    }

    public boolean isIntermediate() {
        return mIntermediate;
    }

    public interface Listener<T> {
        /**
         * Called when a response is received.
         */
        public void onResponse(T result);
    }

    public interface ErrorListener {
        /**
         * Callback method that an error has been occurred with the
         * provided error code and optional user-readable message.
         */
        public void onErrorResponse(ResponseError error);
    }
}
