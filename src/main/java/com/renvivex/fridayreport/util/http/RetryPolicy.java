package com.renvivex.fridayreport.util.http;

import com.renvivex.fridayreport.util.http.error.ResponseError;

/**
 * 重试机制，用在接口请求过程中出错的处理
 */
public interface RetryPolicy {

    /**
     * 返回超时时间
     *
     * @return 超时时间
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     *
     * @return the current retry count
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     *
     * @param error The error code of the last attempt.
     *
     * @throws ResponseError In the event that the retry could not be performed (for example if we
     * ran out of attempts), the passed in error is thrown.
     */
    public void retry(ResponseError error) throws ResponseError;
}
