/*
 * Declares the Graph endpoints that Retrofit turns into Observable calls. The relative paths
 * resolve against the base URL set in OneDriveRepository, while uploadSegmentFile and
 * downloadFileByFileUrl take a full address through @Url and ignore that base.
 */
package com.jalnovo.drive.third.onedrive.api

import com.jalnovo.drive.third.googledrive.model.UploadResult
import com.jalnovo.drive.third.onedrive.model.OneDriveFile
import com.jalnovo.drive.third.onedrive.model.SessionRequest
import com.jalnovo.drive.third.onedrive.model.UploadOneDriveFileRequest
import com.jalnovo.drive.third.onedrive.model.UploadSession
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface OneDriveService {
    @GET("drive/items/{item-id}/children")
    fun getChildFileById(@Path("item-id") fileId: String): Observable<OneDriveFile>

    @POST("me/drive/items/{item-id}/children")
    fun createFolder(
        @Path("item-id") parentFolderId: String,
        @Body request: UploadOneDriveFileRequest
    ): Observable<UploadResult>

    /**
     * The item is addressed by path, so fileName "a.txt" and itemId "123" produce
     * me/drive/items/123:/a.txt:/createUploadSession.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("me/drive/items/{item-id}:/{file-name}:/createUploadSession")
    fun createUploadSession(
        @Path("file-name") fileName: String,
        @Path("item-id") itemId: String,
        @Body request: SessionRequest
    ): Observable<UploadSession>

    /**
     * Content-Length and Content-Range are sent as explicit headers on each PUT, one call per
     * segment.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @PUT
    fun uploadSegmentFile(
        @Url uploadUrl: String,
        @Header("Content-Length") contentLength: Long,
        @Header("Content-Range") contentRange: String,
        @Body body: RequestBody
    ): Observable<Response<OneDriveFile>>


    /**
     * Returns the raw bytes of the item as a ResponseBody.
     */
    @GET("me/drive/items/{item-id}/content")
    fun downloadFile(@Path("item-id") fileId: String): Observable<ResponseBody>


    @GET
    @Streaming
    fun downloadFileByFileUrl(@Url fileUrl: String): Observable<ResponseBody>

}
