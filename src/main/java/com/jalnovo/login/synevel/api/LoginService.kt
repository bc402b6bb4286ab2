/*
 * Declares the Retrofit endpoints of the login API, each returning an RxJava Observable. The
 * device-session endpoints form the QR-code lifecycle: GET creates a session, PATCH refreshes it
 * and DELETE removes it. PATCH and DELETE address the session by deviceSessionId in the path. The
 * remaining endpoints send login messages, log out and verify an access token.
 */
package com.jalnovo.login.synevel.api

import com.jalnovo.login.synevel.model.GeneralMessage
import com.jalnovo.login.synevel.model.LoginMsgResult
import com.jalnovo.login.synevel.model.LoginQrCode
import com.jalnovo.login.synevel.model.Token
import com.jalnovo.login.synevel.model.VerifyTokenResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginService {

    @get:POST("/api/pauth/token?grant_type=client_credentials&state=123")
    val apiToken: Observable<Token>

    @GET("/api/client/device-session")
    fun getLoginCode(
            @Header("Authorization") apiToken: String,
            @Query("deviceName") deviceName: String,
            @Query("clientId") clientId: String,
            @Query("redirectUrl") redirectUrl: String,
            @Query("locale") language: String,
            @Query("channel") channel: String
    ): Observable<LoginQrCode>

    /**
     * deviceSessionId is nullable here, but Retrofit throws when building the request if a path
     * value is null.
     */
    @DELETE("/api/client/device-session/{deviceSessionId}")
    fun cleanLoginCode(
            @Header("Authorization") apiToken: String,
            @Path("deviceSessionId") deviceSessionId:String?): Observable<GeneralMessage>

    @PATCH("/api/client/device-session/{deviceSessionId}")
    fun refreshLoginCode(
            @Header("Authorization") apiToken: String,
            @Path("deviceSessionId") deviceSessionId:String?): Observable<LoginQrCode>

    @POST("/api/client/auth/logout")
    fun logout(
            @Header("Authorization") apiToken: String,
            @Query("access_token") accessToken: String,
            @Query("locale") language: String
    ): Observable<GeneralMessage>

    @POST("/api/client/weixin/message/template/actions/login")
    fun sendLoginMsg(@Header("Authorization") apiToken: String,
                     @Body body: RequestBody, @Query("locale") language: String): Observable<LoginMsgResult>

    @POST("/api/client/rpc/actions/login")
    fun sendRpcLoginMsg(@Header("Authorization") apiToken: String, @Body body: RequestBody): Observable<GeneralMessage>

    @GET("/api/client/auth")
    fun verificationToken(
            @Header("Authorization") apiToken: String,
            @Query("access_token") accessToken: String
    ): Observable<VerifyTokenResult>
}
