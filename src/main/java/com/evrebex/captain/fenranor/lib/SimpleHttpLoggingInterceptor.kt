/*
 * Wraps okhttp's logging interceptor and adds one extra level. At RELEASE it writes its own
 * one-line log per call with the method, URL, status and elapsed time. At every other level it
 * hands the whole call to the delegate, which logs at the matching okhttp level. mLevel starts at
 * NONE until setLevel is called.
 */
package com.evrebex.captain.fenranor.lib

import com.synevel.logger.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * http日志: RELEASE 只记请求行、状态码和耗时(不记头和正文，避免token进日志)，其余级别同 okhttp 的 HttpLoggingInterceptor
 */
class SimpleHttpLoggingInterceptor : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY, RELEASE }

    private var mLevel = Level.NONE
    private val mDelegate = HttpLoggingInterceptor { AppLogger.verboseWithTag(TAG, it) }

    fun setLevel(level: Level): SimpleHttpLoggingInterceptor {
        mLevel = level
        if (level != Level.RELEASE) {
            // Levels are mapped by enum name, so NONE, BASIC, HEADERS and BODY must keep okhttp's
            // spelling. RELEASE has no okhttp counterpart, so it leaves the delegate at its last
            // level, which goes unused while mLevel is RELEASE.
            mDelegate.level = HttpLoggingInterceptor.Level.valueOf(level.name)
        }
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (mLevel != Level.RELEASE) {
            return mDelegate.intercept(chain)
        }
        val request = chain.request()
        val start = System.nanoTime()
        return try {
            val response = chain.proceed(request)
            // Elapsed time is nanoseconds divided by 1000000 with truncation, so 2999999 ns logs
            // as 2ms. It covers the rest of the chain, including the server round trip.
            AppLogger.infoWithTag(TAG, "${request.method()} ${request.url()} -> ${response.code()} (${(System.nanoTime() - start) / 1000000}ms)")
            response
        } catch (e: Exception) {
            AppLogger.infoWithTag(TAG, "${request.method()} ${request.url()} failed: $e")
            // The failure is logged first and then rethrown, so the caller still receives the
            // exception.
            throw e
        }
    }

    companion object {
        private const val TAG = "Http"
    }
}
