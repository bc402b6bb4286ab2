/*
 * Builds a Retrofit implementation of ICStoreApi on an OkHttp client with fixed timeouts, Gson
 * JSON conversion and RxJava2 Observable return types. Each call to create returns a new client
 * and proxy. Every outgoing request passes through an interceptor that stamps it with headers and
 * logs its URL and trace id.
 */
package com.synevel.liblogreporter.cstore.api

import android.util.Log
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CStoreApi(private val mBaseUrl: String) {

    fun create(): ICStoreApi {
        // At level NONE this interceptor logs nothing.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.NONE)
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor {
                // A fresh 32-character hex id per request, made from a 36-character UUID with its
                // four hyphens removed, and reused as the nonce header.
                val traceid = UUID.randomUUID().toString().replace("-", "")
                val request = it.request().newBuilder()
                    .header("x-os-type", "android")
                    .header("x-apm-traceid", traceid)
                    .header("x-nonce", traceid)
                    .build()
                Log.i("CStoreApi", "request ${request.url()} traceid: $traceid")
                it.proceed(request)
            }
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
        return retrofit.create(ICStoreApi::class.java)
    }
}
