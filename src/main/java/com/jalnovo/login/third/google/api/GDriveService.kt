package com.jalnovo.login.third.google.api

import com.jalnovo.login.third.GoogleDriveConstant
import com.jalnovo.login.third.google.model.GDriveToken
import com.jalnovo.login.third.google.model.GUserInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * GoogleDrive Service
 */
interface GDriveService {
    /**
     * Request Token.
     * @param code          上一步获得的Code
     * @param clientId      App Client ID.
     * @param redirectUri   redirect_Uri.
     * @param grantType     Type of Grant request, use "authorization_code" for this function.
     * @return token
     */
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    fun requestToken(
            @Field(GoogleDriveConstant.FIELD_CLIENT_ID) clientId: String,
            @Field(GoogleDriveConstant.FIELD_CODE) code: String,
            @Field(GoogleDriveConstant.FIELD_REDIRECT_URI) redirectUri: String,
            @Field(GoogleDriveConstant.FIELD_CLIENT_SECRET) clientSecret: String,
            @Field(GoogleDriveConstant.FIELD_GRANT_TYPE) grantType: String,
    ): Observable<GDriveToken>

    /**
     * Refresh the token for api calls.
     * 刷新Token
     *
     * @param refreshToken  需要刷新的token
     * @param clientId      client_id
     * @param grantType     Type of Grant request, use "refresh_token" for this function.
     * @return token
     */
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    fun requestTokenRefresh(
            @Field(GoogleDriveConstant.FIELD_REFRESH_TOKEN) refreshToken: String,
            @Field(GoogleDriveConstant.FIELD_CLIENT_ID) clientId: String,
            @Field(GoogleDriveConstant.FIELD_CLIENT_SECRET) clientSecret: String,
            @Field(GoogleDriveConstant.FIELD_GRANT_TYPE) grantType: String,
    ): Observable<GDriveToken>

    /**
     * Request UserInfo.
     *
     * @param authToken  上一步获取的Token
     * @return Observable<GUserInfo>
     */
    @GET("oauth2/v3/userinfo")
    fun requestUserInfo(@Header(GoogleDriveConstant.HEADER_AUTHORIZATION) authToken: String): Observable<GUserInfo>
}
