package com.evrebex.captain.fenranor.lib.auth.network

import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.AccountEscapeTime
import com.evrebex.captain.fenranor.lib.auth.model.AliYunIpInfo
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 认证模块网络请求
 */
interface IAuthApi {

    /**
     * 认证服务器登录接口
     * 账号密码登录
     */
    @Headers("Accept: application/json;version=2")
    @POST("api/v2/token?grant_type=device")
    fun getAccessToken(@Header("Authorization") auth: String, @Body body: LoginBody): Observable<AccessToken>


    /**
     * 验证登录是否过期
     */
    @GET("api/v2/token/actions/verify")
    fun verifyAccessToken(): Observable<AccountEscapeTime>


    /**
     * 延长Token时间。本质是用refreshToken去请求服务器再返回AccessToken
     */
    @POST("api/token?grant_type=refresh_token")
    fun extendToken(@Body refreshBody: RefreshTokenBody): Observable<AccessToken>


    /**
     * 访问应用client_credentials
     */
    @Headers("Accept: application/json;version=1")
    @POST("api/token?grant_type=client_credentials")
    fun getClientToken(@Header("Authorization") auth: String, @Body state: BodyState = BodyState("xyz")): Observable<ClientToken>

    /**
     * 从aliyun获取线路
     */
    @GET("{accountId}/d")
    fun getIpByHostFromAliYun(@Path("accountId") accountId: String, @Query("host") host: String): Observable<AliYunIpInfo>

}
