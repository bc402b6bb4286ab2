/*
 * Declares the log server's two upload endpoints for Retrofit. Both send the same three auth
 * headers and put the app id into the URL path. Both return an Observable of the server's Result.
 */
package com.synevel.liblogreporter.api

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import java.util.HashMap

interface ISundayApi {
    /**
     * Uploads a file as a multipart request, with partMap adding named text parts beside the file
     * part.
     */
    @Multipart
    @POST("{appId}/log")
    fun reportLogFile(
        @Header("x-auth-sign") authSign: String,
        @Header("x-auth-time") authTime: String,
        @Header("x-auth-app") authAppId: String,
        @Path("appId") appId: String,
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<Result>

    /**
     * Sends one error record as a JSON body, converted from SingleLogRequest by the client's
     * converter.
     */
    @Headers("Content-Type:application/json")
    @POST("{appId}/bug")
    fun reportSingleData(
        @Header("x-auth-sign") authSign: String,
        @Header("x-auth-time") authTime: String,
        @Header("x-auth-app") authAppId: String,
        @Path("appId") appId: String,
        @Body body: SingleLogRequest
    ): Observable<Result>
}
