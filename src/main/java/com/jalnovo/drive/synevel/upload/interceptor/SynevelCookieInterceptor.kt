/*
 * The token is volatile, so a value set on one thread is seen by requests on OkHttp threads.
 * Setting null stops the header from being added.
 */
package com.jalnovo.drive.synevel.upload.interceptor

import com.jalnovo.drive.synevel.CloudConstant
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给平台版云盘请求带上用户 token；未设置 token 时请求原样发出
 */
class SynevelCookieInterceptor : Interceptor {

    @Volatile
    private var mToken: String? = null

    fun setMToken(token: String?) {
        mToken = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        mToken?.let { builder.header("Authorization", CloudConstant.TOKEN_PREFIX + it) }
        return chain.proceed(builder.build())
    }
}
