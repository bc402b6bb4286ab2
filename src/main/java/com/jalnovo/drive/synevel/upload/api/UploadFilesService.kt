/*
 * Declares the Retrofit endpoints that the upload code calls against the Drive service. Each
 * endpoint is a suspend function that returns a parsed response model. A single file goes through
 * three calls: a policy lookup by hash, a multipart POST of its content, and a batch report that
 * links it to an ID. Large files instead go through segment init, a policy request for each
 * segment, and a final merge. Directory creation and thumbnail relation are separate calls that
 * use the IDs those steps return.
 */
package com.jalnovo.drive.synevel.upload.api

import com.jalnovo.drive.synevel.upload.model.DirectoryCreatedResponse
import com.jalnovo.drive.synevel.upload.model.InitSegmentResponse
import com.jalnovo.drive.synevel.upload.model.MergeSegmentResponse
import com.jalnovo.drive.synevel.upload.model.MessageResponse
import com.jalnovo.drive.synevel.upload.model.ReportSuccessResponse
import com.jalnovo.drive.synevel.upload.model.SegmentUploadStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadFileByStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadStrategyResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The default values on getUploadFileStrategy apply only to Kotlin callers that leave those
 * arguments out, and Retrofit omits a query parameter whose value is null. uploadFileByStrategy
 * posts to "/", which Retrofit resolves against the host root of the base URL this instance was
 * built with.
 */
interface UploadFilesService {

    /**
     * 创建文件夹
     * 向Drive服务创建文件夹，创建成功后在响应数据之中有该文件夹的ID
     */
    @POST("/api/user/userRoot/directories")
    suspend fun createDirectory(@Body files: RequestBody): DirectoryCreatedResponse

    /**
     * 获取文件上传策略
     * 通过传入文件的hash值来获取上传策略，这是第一个步骤，有了上传策略接口地址后才能上传文件
     */
    @GET("/api/user/userRoot/files/policies")
    suspend fun getUploadFileStrategy(
        @Query("fileHash") fileHash: String,
        @Query("ignoreCheckQuickUpload") ignoreCheckQuickUpload: Boolean? = false,
        @Query("uploadInOutNet") uploadInOutNet: Boolean? = true
    ): UploadStrategyResponse


    /**
     * 上传真正的文件内容到上传地址
     */
    @POST("/")
    suspend fun uploadFileByStrategy(
        @Body files: MultipartBody,
    ): UploadFileByStrategyResponse


    /**
     * 通知 Drive 文件已完成上传, 最后一个步骤，需要将文件的ID关联起来，这时候才能通过文件ID访问到上传的文件
     */
    @POST("/api/user/userRoot/files/batch")
    suspend fun reportUploadedFileInfo(
        @Body reportFiles: RequestBody
    ): ReportSuccessResponse


    /**
     * 关联缩略图到文件
     */
    @POST("/api/user/userRoot/files/cstore/{fileId}/thumbnail")
    suspend fun relateThumbnailsToFile(
        @Path("fileId") fileId: String,
        @Body relateInfoList: RequestBody
    ): MessageResponse



    /**
     * 分段上传初始化
     */
    @POST("/api/user/userRoot/files/multipartEvent/init")
    suspend fun initSegmentUpload(
        @Body init: RequestBody
    ): InitSegmentResponse


    /**
     * 获取分段上传的策略
     */
    @GET("/api/user/userRoot/files/policies/multipart")
    suspend fun getSegmentUploadStrategy(
        @Query("uploadId") uploadId: String,
        @Query("partNumber") segmentNumber: Int,
        @Query("partSize") segmentSize: Int,
    ): SegmentUploadStrategyResponse


    /**
     * 合并完成分段上传
     * Verify the segment upload of the object or the target file
     */
    @POST("/api/user/userRoot/files/multipartEvent/complete")
    suspend fun mergeAllSegment(@Body complete: RequestBody): MergeSegmentResponse
}
