/*
 * Uploads a local file anonymously and returns its download URL, or null. uploadFile works on the
 * IO dispatcher. It hashes the file with QETag and requests an upload strategy for that hash from
 * the service at mBaseUrl. If the strategy reports a hit with a non-empty downloadUrl, that URL is
 * returned and no file is sent. Otherwise uploadFileInner posts a multipart form to the strategy's
 * uploadUrl, built from the strategy's formFields followed by the file part. Exceptions from
 * either request are printed and become null results.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.OkHttpClientHelper
import com.jalnovo.drive.synevel.upload.helper.QETag
import com.jalnovo.drive.synevel.upload.model.UploadFileByStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadStrategyResponse
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 匿名上传文件
 */
class UploadAnonymousFilesRepository constructor(private val mBaseUrl: String) {
    companion object {
        const val TAG = "UploadAnonymousFilesRepository"
    }

    /**
     * 文件上传接口
     */
    private val uploadFileService: UploadAnonymousFilesService = getUploadFileService(mBaseUrl)

    /**
     * Each call builds a new Retrofit service for the given base URL, with isRetry and isLogging
     * set to false on the helper's client. It is used both for mBaseUrl and for every strategy's
     * uploadUrl.
     */
    private fun getUploadFileService(baseUrl: String) = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClientHelper.getOkHttpClient(isRetry = false, isLogging = false))
            .build()
            .create(UploadAnonymousFilesService::class.java)

    suspend fun uploadFile(filePath: String, fileName: String): String? {
        NLog.d(TAG, "filePath: $filePath, fileName: $fileName")
        // This stays null unless the hit branch or a non-null upload response assigns it, so every
        // early exit returns null.
        var downloadUrl: String? = null

        withContext(Dispatchers.IO) {
            val file = File(filePath)
            if (!file.exists() || file.isDirectory) {
                // return@withContext leaves only the IO block, so the result log and return below
                // still run.
                return@withContext
            }

            //获取上传策略
            val strategy = getUploadStrategy(file)

            if (strategy == null) {
                return@withContext
            } else {
                NLog.d(TAG, "get upload strategy success! - $fileName: $strategy")
            }

            //通过上传策略判断是否命中
            if (strategy.isHitFileStrategy() && strategy.downloadUrl.isNotEmpty()) {
                NLog.d(TAG, "hit file strategy, strategy.downloadUrl: ${strategy.downloadUrl}")
                // The strategy's URL is reused as is, and the file is never sent.
                downloadUrl = strategy.downloadUrl
                return@withContext
            } else {
                NLog.d(TAG, "not hit file strategy")
            }

            // A failed request or an empty body gives null here, and the next log then prints
            // null.
            val uploadFileResponse = uploadFileInner(strategy, file, fileName)
            NLog.d(TAG, "uploadFile success! --/n name: $fileName $uploadFileResponse")

            uploadFileResponse?.let {
                downloadUrl = it.data.downloadUrl
            }
        }

        NLog.i(TAG, "uploadFile result: $fileName $downloadUrl")
        return downloadUrl
    }

    suspend fun getUploadStrategy(file: File): UploadStrategyResponse? {
        var fileHash: String? = null
        withContext(Dispatchers.IO) {
            // Hashing runs on IO because QETag.file reads the file contents.
            fileHash = QETag.file(file)
            NLog.d(TAG, "file hash: $fileHash")
        }
        fileHash?.let {
            try {
                // ignoreCheckQuickUpload and uploadInOutNet keep the service defaults, false and
                // true.
                return uploadFileService.getUploadFileStrategy(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * @param strategy 文件上传策略
     * @param file 文件
     * @param fileName 文件名称
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun uploadFileInner(strategy: UploadStrategyResponse, file: File, fileName: String): UploadFileByStrategyResponse? {
        val baseUrl = strategy.uploadUrl
        // The name is encoded as UTF-8 so non-ASCII names reach the server intact. URLEncoder also
        // turns spaces into '+', so "a b.txt" is sent as "a+b.txt".
        val name: String = URLEncoder.encode(fileName, "UTF-8")
        NLog.d(TAG, "uploadFileInner baseUrl: $baseUrl, name: $name, filePath:${file.path}")

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        //构建请求体
        for (formFields in strategy.formFields) {
            // The strategy's form fields are added before the file part, in the order the loop
            // reads them.
            builder.addFormDataPart(formFields.key, formFields.value)
        }
        //文件第二个参数为后端获取文件名称的字段, 设置为中文后台获取有乱码，需要URLEncoder.encode(str, "UTF-8")一下
        if (file.exists()) {
            // This runs only if the file still exists; otherwise the form carries only the
            // strategy fields.
            val requestBody = RequestBody.create(getContentType(file), file)
            builder.addFormDataPart("file", name, requestBody)
        }

        try {
            // The request goes to path "/" on the strategy's uploadUrl, not to mBaseUrl.
            return getUploadFileService(baseUrl).uploadFile(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     *  获取文件的 MIME类型
     *
     * @param file 待上传的文件
     * @return MediaType
     */
    private fun getContentType(file: File): MediaType? {
        val fileNameMap = URLConnection.getFileNameMap()
        // The MIME type is looked up from the file name through the JDK file-name map. An unknown
        // extension gives null, which falls back to application/octet-stream.
        var contentType = fileNameMap.getContentTypeFor(file.absolutePath)

        if (contentType == null) {
            contentType = "application/octet-stream"
        }
        return MediaType.parse(contentType)
    }
}
