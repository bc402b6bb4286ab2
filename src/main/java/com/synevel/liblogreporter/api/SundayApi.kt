/*
 * Builds the Retrofit client for the log server's API. Each create call makes a new OkHttp client
 * with a 10-second connect timeout and 20-second read and write timeouts. It also makes a Retrofit
 * instance that uses Gson for bodies and RxJava 2 for Observable return types.
 */
package com.synevel.liblogreporter.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class SundayApi {

    fun create(): ISundayApi {

        val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://logs.example/bugly/api/v3/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit.create(ISundayApi::class.java)
    }
}
