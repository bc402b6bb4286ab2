/*
 * Builds Retrofit services over a fresh OkHttp client for each create call. A first interceptor
 * stamps every request with device, version and tracing headers. Unless the caller already set
 * Authorization, it also adds a bearer token from the current user component. A logging
 * interceptor follows, and a custom DNS resolver is used when an address is supplied. Responses
 * are converted with Gson and calls are adapted to RxJava 2.
 */
package com.evrebex.captain.fenranor.lib

import android.os.Build
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.VersionUtil
import com.synevel.logger.AppLogger
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class BaseApi(baseUrl: String, private val aliDnsIp: String) {
    private val mBaseUrl: String = baseUrl
    private val mVersionString: String
    fun <T> create(c: Class<T>): T {
        val clientBuilder = OkHttpClient().newBuilder()
            .addInterceptor(Interceptor { chain ->
                // 同一请求的 traceId 与 nonce 使用同一个值
                val uuid = UUID.randomUUID().toString().replace("-", "")
                val originalRequest = chain.request()
                val requestBuild = originalRequest.newBuilder()
                    .header("x-os-type", "android")
                    .header("x-platform-type", "board")
                    .header("x-device-info", Build.MODEL)
                    .header("x-device-product", "SYNEVEL")
                    .header("x-device-id", DeviceHelper.getMacAddress())
                    .header("x-client-ver", mVersionString)
                    .header("x-maxme-ver", VersionUtil.getSdkVersion())
                    .header("x-apm-traceid", uuid)
                    .header("x-nonce", uuid)
                // With no user component or token the header is still sent, as "Bearer " with an
                // empty token; a caller-set header is left untouched.
                if (originalRequest.header("Authorization").isNullOrEmpty()) {
                    val accessToken = DaggerGraph.user?.userInfo?.accessToken
                    requestBuild.header(
                        "Authorization",
                        BEARER + (accessToken?.access_token ?: "")
                    )
                }
                val request = requestBuild
                    .build()
                AppLogger.infoWithTag(TAG, "request ${request.url()} traceId: $uuid")
                chain.proceed(request)
            })
            .addInterceptor(SimpleHttpLoggingInterceptor().setLevel(SimpleHttpLoggingInterceptor.Level.RELEASE))
        // An empty aliDnsIp keeps OkHttp's system DNS.
        if (aliDnsIp.isNotEmpty()) {
            clientBuilder.dns(HttpDns(aliDnsIp))
        }

        val okHttpClient = clientBuilder.build()

        return Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(c)
    }

    companion object {
        private const val TAG = "BaseApi"

        const val BASIC = "Basic "
        const val BEARER = "Bearer "
    }

    init {
        // The version name is read once per BaseApi, so all clients it creates send the same
        // x-client-ver.
        mVersionString = VersionUtil.getVersionName()
    }
}
