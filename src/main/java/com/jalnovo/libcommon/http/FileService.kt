/*
 * Declares the Retrofit endpoints for cloud folders and file uploads. Each is a suspend call whose
 * JSON reply is parsed by the converter the caller's Retrofit instance installs. The caller builds
 * every body, and fileId fills the {fileId} path segment of the PATCH and thumbnail calls.
 */
package com.jalnovo.libcommon.http

import com.jalnovo.libcommon.http.bean.CreateAnonymousFolderResponse
import com.jalnovo.libcommon.http.bean.EndUploadFileResponse
import com.jalnovo.libcommon.http.bean.UploadAnonymousFileResponse
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface FileService {

    @POST("api/client/directories")
    suspend fun createAnonymousFolder(
        @Body requestBody: RequestBody
    ): CreateAnonymousFolderResponse

    @POST("api/client/files")
    @Multipart
    suspend fun uploadAnonymousFiles(
        @Part("file") file: RequestBody,
        @Part("directoryId") directoryId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("contentType") contentType: RequestBody
    ): UploadAnonymousFileResponse

    @POST("api/client/files")
    suspend fun uploadAnonymousFiles(
        @Body requestBody: RequestBody
    ): UploadAnonymousFileResponse

    @PATCH("api/client/files/{fileId}")
    suspend fun endUploadAnonymousFile(
        @Path("fileId") fileId: String,
        @Body requestBody: RequestBody
    ): EndUploadFileResponse

    @POST("api/client/files/{fileId}/thumbnail")
    suspend fun uploadFileThumbnail(
        @Path("fileId") fileId: String,
        @Body requestBody: RequestBody
    ): UploadThumbnailResponse
}
