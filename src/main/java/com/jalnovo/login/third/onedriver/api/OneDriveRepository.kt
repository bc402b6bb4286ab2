/*
 * Implements AbsLoginRepository's three OAuth calls with Retrofit, RxJava 2 and Gson: exchanging
 * an authorization code for a token, refreshing a token, and fetching the signed-in user. Both
 * token calls post form fields to the same "token" path under the OAuth base URL and differ in
 * their field set and grant type. The user call goes to an absolute URL built from a different
 * base. Each returned Observable is cold, so nothing is sent until it is subscribed.
 */
package com.jalnovo.login.third.onedriver.api

import com.jalnovo.login.interceptor.LoggingInterceptor
import com.jalnovo.login.third.OneDriveConstant
import com.jalnovo.login.third.base.AbsLoginRepository
import com.jalnovo.login.third.onedriver.model.ODriveUser
import com.jalnovo.login.third.onedriver.model.OneDriveToken
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * OneDrive（Microsoft 账号）登录：授权码换 token、刷新 token、读取用户信息
 */
class OneDriveRepository : AbsLoginRepository() {

    private interface OneDriveLoginService {
        @FormUrlEncoded
        @POST("token")
        fun requestToken(
            @Field(OneDriveConstant.FIELD_CLIENT_ID) clientId: String,
            @Field(OneDriveConstant.FIELD_CODE) code: String,
            @Field(OneDriveConstant.FIELD_REDIRECT_URI) redirectUri: String,
            @Field(OneDriveConstant.FIELD_CLIENT_SECRET) clientSecret: String,
            @Field(OneDriveConstant.FIELD_GRANT_TYPE) grantType: String
        ): Observable<OneDriveToken>

        @FormUrlEncoded
        @POST("token")
        fun refreshToken(
            @Field(OneDriveConstant.FIELD_REFRESH_TOKEN) refreshToken: String,
            @Field(OneDriveConstant.FIELD_CLIENT_ID) clientId: String,
            @Field(OneDriveConstant.FIELD_CLIENT_SECRET) clientSecret: String,
            @Field(OneDriveConstant.FIELD_GRANT_TYPE) grantType: String
        ): Observable<OneDriveToken>

        @GET
        fun requestUserInfo(
            @retrofit2.http.Url url: String,
            @Header(OneDriveConstant.HEADER_AUTHORIZATION) authToken: String
        ): Observable<ODriveUser>
    }

    private val service: OneDriveLoginService

    init {
        // Every request shares this client's 10-second connect, read and write timeouts. The
        // logging interceptor is built with loggable(false), so it forwards each call untouched,
        // and its request, response and tag settings have no effect.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(
                LoggingInterceptor.Builder().loggable(false)
                    .request().requestTag(REQUEST_LOG_TAG)
                    .response().responseTag(RESPONSE_LOG_TAG)
                    .build()
            )
            .build()
        service = Retrofit.Builder()
            .baseUrl(OneDriveConstant.ONE_DRIVE_BUSINESS_OAUTH_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(OneDriveLoginService::class.java)
    }

    override fun requestToken(authCode: String): Observable<OneDriveToken> {
        return service.requestToken(
            OneDriveConstant.ONE_DRIVER_CLIENT_ID, authCode, OneDriveConstant.REDIRECT_URI,
            OneDriveConstant.ONE_DRIVER_CLIENT_SECRET, OneDriveConstant.GRANT_TYPE_TOKEN
        )
    }

    override fun requestUserInfo(authToken: String): Observable<ODriveUser> {
        // Appends "me" to the drive base URL. authToken goes unchanged into the header named by
        // HEADER_AUTHORIZATION, so any scheme prefix the server needs must already be part of it.
        return service.requestUserInfo(OneDriveConstant.ONE_DRIVE_BUSINESS_DRIVE_URL + "me", authToken)
    }

    override fun refreshToken(refreshToken: String): Observable<OneDriveToken> {
        return service.refreshToken(
            refreshToken, OneDriveConstant.ONE_DRIVER_CLIENT_ID,
            OneDriveConstant.ONE_DRIVER_CLIENT_SECRET, OneDriveConstant.GRANT_TYPE_REFRESH_TOKEN
        )
    }

    companion object {
        private const val REQUEST_LOG_TAG = "oneDrive_Request"
        private const val RESPONSE_LOG_TAG = "oneDrive_Response"
    }
}
