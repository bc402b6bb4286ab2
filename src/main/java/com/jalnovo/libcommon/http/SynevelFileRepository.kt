/*
 * Wraps the upload endpoints in suspend methods that turn plain arguments into JSON or multipart
 * bodies and pass them to one Retrofit service. The service, its OkHttp client and the normalized
 * base URL are built on the first call to any method and then reused. Apart from that shared
 * service the class keeps no state, so callers pass folder and file ids from one call to the next.
 */
package com.jalnovo.libcommon.http

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.CreateAnonymousFolderResponse
import com.jalnovo.libcommon.http.bean.EndUploadFileResponse
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.http.bean.UploadAnonymousFileResponse
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.libcommon.http.utils.OkHttpInterceptorHelper
import com.jalnovo.libcommon.util.HttpUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SynevelFileRepository @JvmOverloads constructor(
    private val mBaseUrl: String, private val mInterceptor: Interceptor? = null
) {

    companion object {
        private const val TAG = "SynevelFileRepository"

        private const val SPLIT_CHAR: Char = '/'
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so if several threads make the first call at
     * once, the client may be built more than once.
     */
    private val mFileService by lazy(LazyThreadSafetyMode.NONE) {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // The caller's interceptor is added before the logging one, so OkHttp runs it first and
        // the log shows each request after that interceptor has handled it.
        mInterceptor?.let {
            okHttpClientBuilder.addInterceptor(it)
        }
        val client = okHttpClientBuilder
            .addInterceptor(OkHttpInterceptorHelper.getLoggingInterceptor()).connectTimeout(
                15, TimeUnit.SECONDS
            ).readTimeout(60, TimeUnit.SECONDS).writeTimeout(
                60, TimeUnit.SECONDS
            ).connectionPool(ConnectionPool(32, 5, TimeUnit.MINUTES)).build()

        var baseUrl = mBaseUrl
        if (baseUrl[baseUrl.length - 1] != SPLIT_CHAR) {
            baseUrl = StringBuilder(baseUrl).append(SPLIT_CHAR).toString()
        }
        NLog.d(TAG, "getQrCodeShareService baseUrl is $baseUrl")
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(
            GsonConverterFactory.create()
        ).client(client).build().create(FileService::class.java)
    }

    @Throws(JSONException::class)
    suspend fun createAnonymousFolder(
        parentId: String? = "", folderName: String
    ): CreateAnonymousFolderResponse {
        // Android's JSONObject.put removes the key when the value is null, so a null parentId
        // leaves the field out, while the default value is sent as given.
        val json = JSONObject()
        json.put("parentId", parentId)
        json.put("directoryName", folderName)
        val requestBody = RequestBody.create(
            HttpUtil.getJsonType(), json.toString()
        )
        return mFileService.createAnonymousFolder(requestBody)
    }

    suspend fun uploadAnonymousFile(
        directoryId: String,
        file: File?,
        fileType: String,
        fileName: String
    ): UploadAnonymousFileResponse {
        // The text fields come first, then the file part only when file is non-null, so a null
        // file sends the text fields alone.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM).addFormDataPart("directoryId", directoryId)
            .addFormDataPart("isBigFile", "false").addFormDataPart("name", fileName)
            .addFormDataPart("contentType", fileType).addFormDataPart("autoCommit", "false")
            .addFormDataPart("isPub", "true").build()

        file?.let {
            builder.addFormDataPart(
                "file",
                it.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), it)
            )
        }
        // The finished MultipartBody goes as one @Body, so the non-@Multipart overload is used and
        // the content type, with its boundary, comes from the body.
        return mFileService.uploadAnonymousFiles(builder.build())
    }

    @Throws(JSONException::class)
    suspend fun endUploadAnonymousFile(
        fileId: String, directoryId: String? = null
    ): EndUploadFileResponse {
        // With the default null directoryId the key is dropped, so the body holds only isTransient
        // set to false.
        val json = JSONObject()
        json.put("directoryId", directoryId)
        json.put("isTransient", false)
        val requestBody = RequestBody.create(
            HttpUtil.getJsonType(), json.toString()
        )
        return mFileService.endUploadAnonymousFile(fileId, requestBody)
    }

    suspend fun uploadFileThumbnail(
        fileId: String, thumbnailFile: ThumbnailFile
    ): UploadThumbnailResponse {
        // Only the file part's filename header gets the URL-encoded name; the name field carries
        // thumbnailFile.name unchanged.
        val encodeFileName = HttpUtil.encodeURL(thumbnailFile.name)
        val builder = MultipartBody
            .Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                encodeFileName,
                RequestBody.create(
                    MediaType.parse("application/octet-stream"),
                    File(thumbnailFile.path)
                )
            )
            .addFormDataPart(
                "name",
                thumbnailFile.name
            )
            .addFormDataPart(
                "contentType",
                thumbnailFile.contentType
            )
            .addFormDataPart(
                "indexOf",
                thumbnailFile.indexOf.toString()
            )
            .addFormDataPart(
                "isPub",
                "true"
            )
            .build()
        return mFileService.uploadFileThumbnail(fileId, builder)
    }
}
