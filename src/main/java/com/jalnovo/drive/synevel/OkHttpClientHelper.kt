/*
 * Builds OkHttp clients with fixed 60-second timeouts and optional cookie, retry and logging
 * interceptors. The cookie and retry interceptors are single instances shared by every client
 * built here. A token set through updateToken or a later getOkHttpClient call therefore reaches
 * all of those clients.
 */
package com.jalnovo.drive.synevel

import com.jalnovo.login.interceptor.LoggingInterceptor
import com.jalnovo.login.interceptor.RetryInterceptor
import com.jalnovo.drive.synevel.upload.interceptor.SynevelCookieInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpClientHelper {
    private const val REQUEST_LOG_TAG = "OkHttpClientHelper_REQUEST"
    private const val RESPONSE_LOG_TAG = "OkHttpClientHelper_RESPONSE"

    private val cookieInterceptor = SynevelCookieInterceptor()
    private val retryInterceptor = RetryInterceptor()

    private fun getLoggerInterceptor(): LoggingInterceptor {
        return LoggingInterceptor.Builder()
            .loggable(true)
            .request()
            .requestTag(REQUEST_LOG_TAG)
            .response()
            .responseTag(RESPONSE_LOG_TAG)
            .build()
    }

    fun getOkHttpClient(
        token: String? = null,
        isCookie: Boolean = true,
        isRetry: Boolean = false,
        isLogging: Boolean = false
    ): OkHttpClient {
        val cookieInterceptor = this.cookieInterceptor
        return with(OkHttpClient.Builder()) {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // Interceptors run in the order they are added: cookie, then retry, then logging.
            // Logging therefore sees the request after the earlier interceptors have handled it.
            if (isCookie) {
                addInterceptor(cookieInterceptor)
                // A null token leaves the shared interceptor with whatever token it already holds.
                if (token != null) {
                    cookieInterceptor.setMToken(token)
                }
            }
            if (isRetry) {
                addInterceptor(retryInterceptor)
            }
            if (isLogging) {
                addInterceptor(getLoggerInterceptor())
            }
            build()
        }
    }

    /**
     * Changes the token for every client that uses the shared cookie interceptor, including
     * clients that were already built.
     */
    fun updateToken(token: String) {
        cookieInterceptor.setMToken(token)
    }
}
