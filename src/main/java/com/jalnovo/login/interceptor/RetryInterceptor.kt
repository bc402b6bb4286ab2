/*
 * Retries an OkHttp call until it succeeds, returns 403, or MAX_TRY_COUNT attempts are used,
 * sleeping tryCount times 3000 ms after each failure. The last unsuccessful response is returned,
 * while cancellation, interrupted I/O and a last-attempt exception are rethrown.
 */
package com.jalnovo.login.interceptor

import com.evrebex.synevel.log.NLog
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val MAX_TRY_COUNT: Int = 2) : Interceptor {
    companion object {
        private const val TAG = "RetryInterceptor"
        /**
         * 每次重试之间的基础间隔（毫秒），实际间隔为 tryCount 乘以该值，防止立刻重试造成堵塞
         */
        private const val RETRY_BACKOFF_DELAY = 3000L
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        var response: Response? = null
        var tryCount = 1
        // With the default of 2, a failed first try sleeps 3000 ms and a failed second try sleeps
        // 6000 ms; tryCount then becomes 3 and the loop exits.
        while (response == null || !response.isSuccessful) {
            if (tryCount > MAX_TRY_COUNT) {
                break
            }
            try {
                // Closes the previous failed response before the next attempt, so its body is not
                // left open.
                response?.close()
                response = chain.proceed(request)
                // A 403 is treated as final and returned without retrying.
                if (response.isSuccessful || response.code() == 403) {
                    break
                }
            } catch (exception: Exception) {
                NLog.d(TAG, "tryCount:$tryCount exception:$exception")
                if ("Canceled".equals(exception.message, ignoreCase = true)) {
                    throw exception
                }
                if (exception is InterruptedIOException) {
                    throw exception
                }
                // An exception before the last attempt falls through to the sleep and a retry.
                if (tryCount >= MAX_TRY_COUNT) {
                    throw exception
                }
            }
            try {
                Thread.sleep(tryCount * RETRY_BACKOFF_DELAY)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
            tryCount++
        }
        return response
    }
}
