/*
 * Declares the HTTP calls as RxJava2 Observables: fetching an upload URL policy, getting a
 * client-credentials token, and posting a log file as multipart form data.
 */
package com.synevel.liblogreporter.cstore.api

import com.synevel.liblogreporter.api.Result
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ICStoreApi {
    @GET
    @Headers("Content-Type:application/json")
    fun getUploadUrl(@Header("Authorization") auth: String? = null, @Url url: String): Observable<UrlResult>

    @Headers("Accept: application/json;version=1")
    @POST("passport/api/token?grant_type=client_credentials")
    fun getClientToken(@Header("Authorization") auth: String, @Body state: BodyState = BodyState("xyz"))
            : Observable<ClientToken>

    @Multipart
    @POST
    fun reportLogFile(
        @Url url: String,
        @HeaderMap map: HashMap<String, String>,
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<Result>
}
