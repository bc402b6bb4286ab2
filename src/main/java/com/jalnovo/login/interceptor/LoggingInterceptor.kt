/*
 * An OkHttp interceptor that logs the request line, and then the response code with the elapsed
 * milliseconds, through NLog. Whether anything is logged, which sides are logged and under which
 * tags are all fixed by Builder before build().
 */
package com.jalnovo.login.interceptor

import com.evrebex.synevel.log.NLog
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 打印请求与响应（方法、地址、状态码、正文）
 */
class LoggingInterceptor private constructor(private val builder: Builder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!builder.isLoggable) return chain.proceed(request)
        if (builder.logRequest) {
            // Bodies of 0 to 4096 bytes are copied into a Buffer and logged as UTF-8. Anything
            // else is logged as its size, so a 5000-byte body shows as "(5000 bytes)" and a body
            // of unknown length shows as "(-1 bytes)".
            val body = request.body()?.let { b ->
                if ((b.contentLength()) in 0..MAX_BODY) Buffer().also { b.writeTo(it) }.readUtf8() else "(${b.contentLength()} bytes)"
            }
            NLog.d(builder.requestTag, "--> ${request.method()} ${request.url()} ${body ?: ""}")
        }
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        if (builder.logResponse) {
            // peekBody copies at most MAX_BODY bytes, so the body stream in the returned response
            // is still unread for the caller.
            val peek = response.peekBody(MAX_BODY).string()
            NLog.d(builder.responseTag, "<-- ${response.code()} ${request.url()} (${System.currentTimeMillis() - start}ms) $peek")
        }
        return response
    }

    class Builder {
        internal var isLoggable = false
        internal var logRequest = false
        internal var logResponse = false
        internal var requestTag = "HttpRequest"
        internal var responseTag = "HttpResponse"

        fun loggable(loggable: Boolean) = apply { isLoggable = loggable }
        fun request() = apply { logRequest = true }
        fun response() = apply { logResponse = true }
        fun requestTag(tag: String) = apply { requestTag = tag }
        fun responseTag(tag: String) = apply { responseTag = tag }
        fun build() = LoggingInterceptor(this)
    }

    companion object {
        private const val MAX_BODY = 4096L
    }
}
