/*
 * Retrofit description of the Drive v3 endpoints used by GDriveRepository. Each method returns an
 * Observable that performs the request on subscription and emits the parsed body once.
 */
package com.jalnovo.drive.third.googledrive.api

import com.jalnovo.drive.third.GoogleDriveConstant
import com.jalnovo.drive.third.googledrive.model.GDriveFile
import com.jalnovo.drive.third.googledrive.model.GDriveFolder
import com.jalnovo.drive.third.googledrive.model.UploadResult

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface GDriveService {

    /**
     * The leading slash resolves from the host root, which here equals BASE_URL because BASE_URL
     * has no path.
     */
    @GET("/drive/v3/files/")
    fun searchFiles(
            @Query("q") query: String,
            @Query(GoogleDriveConstant.FIELDS) fields: String
    ): Observable<GDriveFile>

    /**
     * alt=media returns the raw file bytes instead of metadata JSON; the subscriber must close the
     * ResponseBody.
     */
    @GET("drive/v3/files/{fileId}?alt=media")
    fun downloadFile(@Path("fileId") fileId: String): Observable<ResponseBody>

    @POST("drive/v3/files")
    fun createFolder(
        @Body gDriveFolder: GDriveFolder,
        @Query(GoogleDriveConstant.FIELDS) fields: String
    ): Observable<UploadResult>

    /**
     * uploadType=multipart sends metadata and content in one request, with parts in parameter
     * order.
     */
    @Multipart
    @POST("upload/drive/v3/files?uploadType=multipart")
    fun uploadMultiFile(
        @Part meta: MultipartBody.Part,
        @Part dataPart: MultipartBody.Part
    ): Observable<UploadResult>

}
