/*
 * Implements DriveRepository for Google Drive using Retrofit with RxJava2. The init block builds
 * GDriveService on an OkHttp client that carries cookieInterceptor. setToken stores the token in
 * that interceptor, so every later request from any method sends it; calls made before setToken go
 * out without authorization. Each method maps its arguments to a query or body and returns a cold
 * Observable, which sends nothing until subscribed.
 */
package com.jalnovo.drive.third.googledrive.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.base.DriveRepository
import com.jalnovo.login.interceptor.LoggingInterceptor
import com.jalnovo.drive.third.GoogleDriveConstant
import com.jalnovo.drive.third.ThirdDriveCookieInterceptor
import com.jalnovo.drive.third.googledrive.model.GDriveFile
import com.jalnovo.drive.third.googledrive.model.GDriveFolder
import com.jalnovo.drive.third.googledrive.model.UploadResult

import com.google.gson.Gson

import io.reactivex.Observable

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GDriveRepository : DriveRepository {

    private val cookieInterceptor = ThirdDriveCookieInterceptor(GoogleDriveConstant.HEADER_AUTHORIZATION)
    private val loggingInterceptor: LoggingInterceptor =
            LoggingInterceptor.Builder().loggable(true).request().requestTag(REQUEST_LOG_TAG)
                    .response().responseTag(RESPONSE_LOG_TAG).build()
    private val gDriveService: GDriveService

    /**
     * The value is sent verbatim as the Authorization header, so the caller must include any
     * scheme prefix.
     */
    override fun setToken(token: String) {
        cookieInterceptor.mToken = token
    }

    fun uploadMultiFile(
        filePath: String, fileName: String, parentsId: String, mimeType: String
    ): Observable<UploadResult> {
        // The file is only read when the request body is written, so a missing path fails at
        // subscription time rather than here.
        val file = File(filePath)
        val fileBody = RequestBody.create(MediaType.parse(mimeType), file)
        val meta = getMetaPart(fileName, parentsId)
        // The parts are passed metadata first, then content, which is the order a Drive multipart
        // upload expects.
        val dataPart = MultipartBody.Part.create(fileBody)

        return gDriveService.uploadMultiFile(meta, dataPart)
    }

    /**
     * 根据Id Download文件
     *
     * @param fileId id of file
     * @param fileUrl unUsed
     * @return Observable<ResponseBody>
     */
    override fun downloadFile(fileId: String, fileUrl: String): Observable<ResponseBody> {
        // fileUrl is ignored; only the id selects the file.
        return gDriveService.downloadFile(fileId)
    }

    /**
     *
     * 创建文件夹
     *
     * @param parentId
     * @param folderName
     */
    override fun createFolder(parentId: String, folderName: String): Observable<UploadResult> {
        // This mime type makes Drive create a folder instead of a regular file.
        val mimeType = "application/vnd.google-apps.folder"

        val gDriveFolder = GDriveFolder().apply {
            this.mimeType = mimeType
            this.name = folderName
            // The folder gets exactly one parent.
            this.mParents = listOf(parentId)
        }

        return gDriveService.createFolder(gDriveFolder, GoogleDriveConstant.BASE_FILE_FIELDS)
    }

    /**
     * /drive/v3/files
     * 列出文件夹中的文件
     *
     * @param fileId
     */
    override fun getFileList(fileId: String): Observable<GDriveFile> {
        // Drive search syntax: fileId "abc" gives q = 'abc' in parents, which matches the folder's
        // direct children.
        val query = "'$fileId' in parents"

        NLog.d("query", query)

        return gDriveService.searchFiles(
                query,
                GoogleDriveConstant.FILE_CONTENT
        )
    }

    private fun getMetaPart(fileName: String, parentsId: String): MultipartBody.Part {
        // Gson serialises each String as a quoted, escaped JSON string, so quotes in names keep
        // the body valid. For example, name a"b and parent p1 give {"name":
        // "a\"b","parents":["p1"]}.
        return MultipartBody.Part.create(
                RequestBody.create(
                        MediaType.parse("application/json; charset=UTF-8"),
                        "{\"name\": ${Gson().toJson(fileName)},\"parents\":[${Gson().toJson(parentsId)}]}"
                )
        )
    }

    /**
     * Initialisers run in source order, so this block must stay after cookieInterceptor is
     * assigned, or addInterceptor would receive null.
     */
    init {
        // Each timeout is 10 s. With retries off, a dropped connection surfaces as an error to the
        // subscriber instead of being retried inside OkHttp.
        gDriveService = Retrofit.Builder()
                .baseUrl(GoogleDriveConstant.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                        OkHttpClient.Builder()
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .readTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(10, TimeUnit.SECONDS)
                                .addInterceptor(cookieInterceptor)
                                .retryOnConnectionFailure(false)
                                .build()
                ).build().create(GDriveService::class.java)
    }

    companion object {
        private const val REQUEST_LOG_TAG = "gDrive_Request"
        private const val RESPONSE_LOG_TAG = "gDrive_Response"
    }
}
