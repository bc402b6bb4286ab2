/*
 * Builds OkHttp interceptors. One logs request and response lines at BASIC level through NLog. The
 * other stamps HTTP Basic credentials and a fixed Content-Type on every request.
 */
package com.jalnovo.libcommon.http.utils

import com.evrebex.synevel.log.NLog
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpInterceptorHelper {
    private const val TAG = "OkHttp"

    fun getLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor { message -> NLog.d(TAG, message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    /**
     * 附带客户端账号（HTTP Basic）与 Content-Type
     */
    fun getHeaderInterceptor(userName: String, password: String, contentType: String): Interceptor {
        return Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", Credentials.basic(userName, password))
                    .header("Content-Type", contentType)
                    .build()
            )
        }
    }
}
