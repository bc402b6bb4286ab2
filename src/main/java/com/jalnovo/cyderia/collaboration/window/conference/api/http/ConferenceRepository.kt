/*
 * Wraps a Retrofit service on one base URL with 15-second connect and read timeouts, exposing
 * suspend calls that return Gson-parsed beans. A conference token comes either from a client token
 * plus a user token, or from the device serial alone. Room lookups then send that conference
 * token. The public methods add the grant_type values and the Bearer prefix, so callers pass bare
 * tokens.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api.http

import android.content.Context
import android.os.Build
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.collaboration.window.conference.bean.ClientToken
import com.jalnovo.cyderia.collaboration.window.conference.bean.ConferenceRoomInfo
import com.jalnovo.cyderia.collaboration.window.conference.bean.ConferenceToken
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * 会议服务：客户端 token、用户（或设备序列号）换会议 token、查询会议室
 */
class ConferenceRepository {

    /**
     * All three token methods post form fields to the same endpoint and differ only in grant_type
     * and the extra fields sent.
     */
    private interface ConferenceService {
        @FormUrlEncoded
        @POST("api/oauth/token")
        suspend fun getClientToken(@Field("grant_type") grantType: String): ClientToken

        @FormUrlEncoded
        @POST("api/oauth/token")
        suspend fun getConferenceTokenByUserToken(
            @Header("Authorization") clientToken: String,
            @Field("grant_type") grantType: String,
            @Field("user_token") userToken: String
        ): ConferenceToken

        @FormUrlEncoded
        @POST("api/oauth/token")
        suspend fun getConferenceTokenBySn(
            @Field("grant_type") grantType: String,
            @Field("device_sn") deviceSn: String
        ): ConferenceToken

        @GET("api/rooms")
        suspend fun getConferenceRoomInfo(
            @Header("Authorization") conferenceToken: String,
            @Query("roomCode") roomCode: String
        ): Array<ConferenceRoomInfo>
    }

    /**
     * Built once per repository instance, with its own OkHttp client. The suspend calls catch
     * nothing, so HTTP and I/O failures are thrown to the caller.
     */
    private val mService: ConferenceService = Retrofit.Builder()
        .baseUrl(ConferenceConstant.CONFERENCE_CONNECT_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        )
        .build()
        .create(ConferenceService::class.java)

    /**
     * Uses the client_credentials grant and sends no other field.
     */
    suspend fun getClientToken(): ClientToken = mService.getClientToken("client_credentials")

    /**
     * For example, a clientToken of abc is sent as the header "Authorization: Bearer abc".
     */
    suspend fun getConferenceTokenByUserToken(clientToken: String, userToken: String): ConferenceToken =
        mService.getConferenceTokenByUserToken("Bearer $clientToken", "user_token", userToken)

    /**
     * The suppression covers Build.SERIAL. When it is null, the package name is sent as device_sn
     * instead. This grant sends no Authorization header.
     */
    @Suppress("DEPRECATION")
    suspend fun getConferenceTokenByUserSn(context: Context): ConferenceToken =
        mService.getConferenceTokenBySn("device_sn", Build.SERIAL ?: context.packageName)

    /**
     * The response is a JSON array. An empty array is returned as it is, so callers decide what a
     * missing room means.
     */
    suspend fun getConferenceRoomInfo(conferenceToken: String, conferenceRoomNum: String): Array<ConferenceRoomInfo> =
        mService.getConferenceRoomInfo("Bearer $conferenceToken", conferenceRoomNum)
}
