/*
 * Retrofit interface that attaches a resource to a share and returns the share response.
 */
package com.jalnovo.sharecomponent.qrcodeshare.api

import com.jalnovo.sharecomponent.qrcodeshare.bean.response.huichang.RelateAndGetShareResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface HuiChangShareService {

    /**
     * The leading '/' makes Retrofit resolve this path from the host root, so any path in the base
     * URL is ignored.
     */
    @POST("/api/client/shares/{shareId}/resources")
    suspend fun relateAndGetShareUrl(
        @Path("shareId") shareId: String,
        @Body requestBody: RequestBody,
    ): RelateAndGetShareResponse

}
