/*
 * Retrofit service that streams the response body of any full URL supplied at call time.
 */
package com.jalnovo.cyderia.collaboration.resource

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadByUrlService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
