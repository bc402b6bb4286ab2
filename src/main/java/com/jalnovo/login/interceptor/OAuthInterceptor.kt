/*
 * Adds an HTTP Basic Authorization header built from the given user name and password to every
 * request that passes through, replacing any Authorization header already set.
 */
package com.jalnovo.login.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 以 HTTP Basic 方式附带客户端账号
 */
class OAuthInterceptor(private val userName: String, private val password: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(userName, password))
            .build()
        return chain.proceed(request)
    }
}
