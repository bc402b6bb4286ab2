/*
 * Declares the Retrofit suspend calls behind the share flow: creating a share, creating a file
 * record tied to a share, uploading a file thumbnail, relating resources to a share, copying a
 * file into a new share, and updating a share. Every call takes a prebuilt OkHttp RequestBody, so
 * callers serialize the payload themselves. Share or file ids go into the URL path where one is
 * present. Retrofit decodes each reply into the declared response type and throws on non-2xx
 * status.
 */
package com.jalnovo.sharecomponent.qrcodeshare.api

import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CopyFileAndCreateShareFileResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateFileAndRelateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.RelateShareResourceResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.UpdateShareResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface QrCodeShareService {

    @POST("api/client/shares")
    suspend fun createShare(@Body requestBody: RequestBody): CreateShareResponse

    @POST("api/client/shares/{shareId}/action/create/record")
    suspend fun createFileAndRelateShare(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): CreateFileAndRelateShareResponse

    @POST("api/client/files/v2/{fileId}/thumbnail")
    suspend fun uploadShareFileThumbnail(
        @Path("fileId") fileId: String, @Body requestBody: RequestBody
    ): UploadThumbnailResponse

    @POST("api/client/shares/{shareId}/resources")
    suspend fun relateShareResource(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): RelateShareResourceResponse

    @POST("api/client/shares/v2/file/{fileId}/actions/selected_copy")
    suspend fun copyFileAndCrateNewShare(
        @Path("fileId") fileId: String, @Body requestBody: RequestBody
    ): CopyFileAndCreateShareFileResponse

    /**
     * PUT on the share resource, the one non-POST call here, used for changes to an existing
     * share.
     */
    @PUT("api/client/shares/{shareId}")
    suspend fun updateShare(
        @Path("shareId") shareId: String, @Body requestBody: RequestBody
    ): UpdateShareResponse
}
