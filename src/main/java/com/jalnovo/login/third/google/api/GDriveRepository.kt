/*
 * Implements the Google login back end on Retrofit with RxJava2 and Gson. The init block builds
 * one GDriveService on the googleapis.com base URL with ten-second timeouts. Each override fills
 * in the client id, redirect and grant type from GoogleDriveConstant and then delegates to that
 * service. The Observables Retrofit returns are cold, so no request is sent until a caller
 * subscribes.
 */
package com.jalnovo.login.third.google.api

import com.jalnovo.login.interceptor.LoggingInterceptor
import com.jalnovo.login.third.GoogleDriveConstant
import com.jalnovo.login.third.base.AbsLoginRepository
import com.jalnovo.login.third.google.model.GDriveToken
import com.jalnovo.login.third.google.model.GUserInfo

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GDriveRepository : AbsLoginRepository() {

    private val gDriveService: GDriveService
    private val loggingInterceptor = LoggingInterceptor.Builder().loggable(false)
        .request().requestTag(REQUEST_LOG_TAG)
        .response().responseTag(RESPONSE_LOG_TAG)
        .build()

    init {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(GoogleDriveConstant.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        val okHttpClientBuilder = OkHttpClient.Builder()
        val timeOut: Long = 10
        // With retryOnConnectionFailure(false), OkHttp reports a connection failure as an error in
        // the Observable instead of quietly retrying.
        okHttpClientBuilder
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut, TimeUnit.SECONDS)

            .retryOnConnectionFailure(false)

        // The client has to be set before build(), because create() uses whatever client the
        // builder holds at that moment.
        retrofitBuilder.client(okHttpClientBuilder.build())

        gDriveService = retrofitBuilder.build().create(GDriveService::class.java)
    }

    override fun requestToken(authCode: String): Observable<GDriveToken> {
        val clientId: String = GoogleDriveConstant.CLIENT_ID
        val clientSecret: String = ""
        val redirectUri: String = GoogleDriveConstant.REDIRECT_URI
        val grantType: String = GoogleDriveConstant.GRANT_TYPE_TOKEN
        // The arguments follow GDriveService.requestToken's parameter order (client id, code,
        // redirect, secret, grant type), which differs from the order in requestTokenRefresh.
        return gDriveService.requestToken(clientId, authCode, redirectUri, clientSecret, grantType)
    }

    /**
     * The string goes into the Authorization header exactly as given, and no scheme prefix such as
     * Bearer is added here.
     */
    override fun requestUserInfo(authToken: String): Observable<GUserInfo> {
        // add authToken to Header
        return gDriveService.requestUserInfo(authToken)
    }

    override fun refreshToken(refreshToken: String): Observable<GDriveToken> {
        val clientId: String = GoogleDriveConstant.CLIENT_ID
        val clientSecret: String = ""
        val grantType: String = GoogleDriveConstant.GRANT_TYPE_REFRESH_TOKEN
        return gDriveService.requestTokenRefresh(refreshToken, clientId, clientSecret, grantType)
    }

    companion object {
        private const val REQUEST_LOG_TAG = "gDrive_Request"
        private const val RESPONSE_LOG_TAG = "gDrive_Response"
    }
}
