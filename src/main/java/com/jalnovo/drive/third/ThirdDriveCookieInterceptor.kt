/*
 * Adds authorization to every request of the client it is installed in. Each request is copied,
 * and the current mToken is set under the header name given at construction. While mToken is null,
 * requests pass through unchanged.
 */
package com.jalnovo.drive.third

import com.evrebex.synevel.log.NLog

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ThirdDriveCookieInterceptor(private val headAuthName: String) : Interceptor {

    /**
     * Read again on each request, so a new value applies to every later call.
     */
    var mToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        mToken?.let { requestBuilder.header(headAuthName, it) }

        NLog.d(TAG, "mToken: token set = ${mToken != null}")
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private const val TAG = "ThirdDriveCookieInterceptor"
    }
}
