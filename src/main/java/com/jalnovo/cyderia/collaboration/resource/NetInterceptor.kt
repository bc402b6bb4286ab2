/*
 * Logs the method, URL, status and elapsed time for each request that passes through an OkHttp
 * client.
 */
package com.jalnovo.cyderia.collaboration.resource

import com.evrebex.synevel.log.NLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 协作资源下载的网络拦截器：记录每个请求的地址、状态码与耗时
 */
class NetInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        // The timing covers everything downstream in the chain. If proceed throws, nothing is
        // logged and the exception propagates.
        val response = chain.proceed(request)
        NLog.d(TAG, "${request.method()} ${request.url()} -> ${response.code()} (${System.currentTimeMillis() - start}ms)")
        return response
    }

    companion object {
        private const val TAG = "NetInterceptor"
    }
}
