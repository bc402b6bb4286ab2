/*
 * Wraps the login REST API as RxJava Observables. Two Retrofit clients share one base URL and Gson
 * conversion. One adds HTTP authentication through OAuthInterceptor and serves only getApiToken.
 * The other has no interceptor and serves every other call. Callers fetch a Token first and pass
 * its value to the other methods, which prefix it with "Bearer " as the Authorization header.
 */
package com.jalnovo.login.synevel.api

import com.jalnovo.login.interceptor.LoggingInterceptor
import com.jalnovo.login.interceptor.OAuthInterceptor
import com.jalnovo.login.synevel.model.GeneralMessage
import com.jalnovo.login.synevel.model.LoginMsgResult
import com.jalnovo.login.synevel.model.LoginQrCode
import com.jalnovo.login.synevel.model.Token
import com.jalnovo.login.synevel.model.VerifyTokenResult
import com.jalnovo.login.utils.LoginConstant

import io.reactivex.Observable

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class LoginRepository {

    // 请求/响应日志拦截器，当前未挂到任何客户端上
    private val loggingInterceptor = LoggingInterceptor.Builder()
        .loggable(true)
        .request()
        .requestTag(REQUEST_LOG_TAG)
        .response()
        .responseTag(REQUEST_LOG_TAG)
        .build()

    /**
     * This client has no auth interceptor, so each of its calls passes an explicit Bearer header.
     */
    private val loginService: LoginService

    /**
     * This client's requests pass through OAuthInterceptor with the API user name and password.
     */
    private val apiTokenService: LoginService

    init {
        // Connect timeout is 30 seconds, and retryOnConnectionFailure lets OkHttp retry a request
        // after a connection failure.
        val http = Retrofit.Builder()
            .baseUrl(LoginConstant.BASE_URL_LOGIN)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build())
            .build()

        loginService = http.create(LoginService::class.java)

        // This builder does not set retryOnConnectionFailure, so OkHttp's default applies to it.
        val apiServiceHt = Retrofit.Builder()
            .baseUrl(LoginConstant.BASE_URL_LOGIN)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder()
                // HTTP 鉴权
                .addInterceptor(OAuthInterceptor(LoginConstant.API_USER_NAME, LoginConstant.API_PASSWORD))
                .connectTimeout(30, TimeUnit.SECONDS)
                .build())
            .build()
        apiTokenService = apiServiceHt.create(LoginService::class.java)
    }

    /**
     * 获取api token
     */
    fun getApiToken(): Observable<Token> {
        // The Kotlin property getter calls the Retrofit method, so each access yields a new
        // Observable for the token request.
        return apiTokenService.apiToken
    }

    fun getLoginCode(apiToken: String?,  language: String): Observable<LoginQrCode> {
        // A null apiToken is interpolated as the text "Bearer null". The channel query is fixed to
        // whiteboard-login.
        return loginService.getLoginCode("Bearer $apiToken",LoginConstant.DEVICE_NAME,
            LoginConstant.CLIENT_ID,LoginConstant.REDIRECT_URL, language,
            "whiteboard-login")
    }

    fun refreshLoginCode(apiToken: String?, deviceSessionId: String?): Observable<LoginQrCode> {
        return loginService.refreshLoginCode("Bearer $apiToken", deviceSessionId)
    }

    fun cleanLoginCode(apiToken: String?, deviceSessionId: String?): Observable<GeneralMessage> {
        return loginService.cleanLoginCode("Bearer $apiToken", deviceSessionId)
    }

    fun logout(apiToken: String?, accessToken: String,  language: String): Observable<GeneralMessage> {
        return loginService.logout("Bearer $apiToken", accessToken, language)
    }

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun sendLoginMsg(
        apiToken: String?,
        userId: String,
        deviceSessionId: String?,
        language: String,
        message: String,
        footerMsg: String
    ): Observable<LoginMsgResult> {
        val paramJson = JSONObject()
        paramJson.put("toUser", userId)
        // WECHAT_MSG_URL is filled in order with the URL-encoded device name, the session id and
        // the language. A null deviceSessionId is formatted as "null". The encoding call is why
        // UnsupportedEncodingException is declared.
        val url = String.format(LoginConstant.WECHAT_MSG_URL, URLEncoder.encode(LoginConstant.DEVICE_NAME, "UTF-8"),deviceSessionId,language)
        paramJson.put("url", url)
        paramJson.put("deviceName", LoginConstant.DEVICE_NAME)
        paramJson.put("headerMessage", message)
        paramJson.put("footerMessage", footerMsg)
        // The JSON body carries toUser, url, deviceName, headerMessage and footerMessage. The
        // language travels separately as the locale query.
        val body = RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return loginService.sendLoginMsg("Bearer $apiToken", body, language)
    }

    @Throws(JSONException::class)
    fun sendRpcLoginMsg(apiToken: String?, userToken: String): Observable<GeneralMessage> {
        val paramJson = JSONObject()
        paramJson.put("accessToken", userToken)
        // Only the user's access token goes in the body, while the API token travels in the
        // header.
        val body = RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return loginService.sendRpcLoginMsg("Bearer $apiToken", body)
    }

    fun verificationToken(apiToken: String?, accessToken: String): Observable<VerifyTokenResult> {
        // The access token is sent as the access_token query parameter, as in logout.
        return loginService.verificationToken("Bearer $apiToken", accessToken)
    }

    companion object {
        private const val TAG = "LoginRepository"

        private const val REQUEST_LOG_TAG = "Request"
    }

}
