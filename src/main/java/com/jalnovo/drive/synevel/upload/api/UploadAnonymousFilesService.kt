package com.jalnovo.drive.synevel.upload.api

import com.jalnovo.drive.synevel.upload.model.UploadFileByStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadStrategyResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 上传文件相关接口
 */
interface UploadAnonymousFilesService {

    /**
     * 获取文件上传策略
     */
    @GET("/api/client/files/policies")
    suspend fun getUploadFileStrategy(@Query("fileHash") fileHash: String,
                                      @Query("ignoreCheckQuickUpload") ignoreCheckQuickUpload: Boolean? = false,
                                      @Query("uploadInOutNet") uploadInOutNet: Boolean? = true): UploadStrategyResponse?


    /**
     * 文件上传
     *
     * 基于Retrofit @Body注解实现上传 @Multipart注解与@Body RequestBody requestBody不能同时使用
     */
    @POST("/")
    suspend fun uploadFile(@Body requestBody: RequestBody): UploadFileByStrategyResponse?
}
