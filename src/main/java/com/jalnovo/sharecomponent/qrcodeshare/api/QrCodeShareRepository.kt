/*
 * Calls the share backend over Retrofit. Each suspend method builds a JSON or multipart body,
 * creates a QrCodeShareService for that call and returns the call's response. Every service is
 * built on the single OkHttp builder held here, which the subclass HuiChangShareRepository also
 * reuses along with baseUrl. Nothing here catches exceptions, so network and HTTP failures reach
 * the caller.
 */
package com.jalnovo.sharecomponent.qrcodeshare.api

import android.text.TextUtils

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.libcommon.http.utils.OkHttpInterceptorHelper
import com.jalnovo.libcommon.util.DeviceUtil
import com.jalnovo.libcommon.util.HttpUtil
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CopyFileAndCreateShareFileResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateFileAndRelateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.RelateShareResourceResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.UpdateShareResponse

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 二维码分享数据仓库类，用于处理与二维码分享相关的数据操作
 */
open class QrCodeShareRepository(val baseUrl: String) {

    /**
     * Shared by every service this class and its subclass build. Requests are logged, and the
     * connect, read and write phases each time out after 15 seconds.
     */
    protected val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(OkHttpInterceptorHelper.getLoggingInterceptor())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)

    /**
     * Builds a new Retrofit instance and client for every request. Retrofit requires a base URL
     * that ends in '/', so one is appended when missing: a base ending in 'v1' becomes 'v1/', and
     * one ending in 'v1/' is kept.
     */
    private fun getQrCodeShareService(headerInterceptor: Interceptor? = null): QrCodeShareService {
        var tempBaseUrl = baseUrl
        // takeIf returns null when the last character is already '/', which skips the append.
        tempBaseUrl.takeIf { it[tempBaseUrl.length - 1] != SPLIT_CHAR }
            ?.let { tempBaseUrl = StringBuilder(tempBaseUrl).append(SPLIT_CHAR).toString() }
        NLog.d(TAG, "11111getQrCodeShareService baseUrl is $tempBaseUrl")
        // No caller in this class passes an interceptor, so these clients carry only the builder's
        // logging interceptor.
        headerInterceptor?.let { okHttpClientBuilder.addInterceptor(it) }
        val okHttpClient = okHttpClientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(tempBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit.create(QrCodeShareService::class.java)
    }

    /**
     * Creates a share. It is public when password is null or empty. Otherwise it is private, with
     * the trimmed password as accessKey: ' ab12 ' gives isPublic=false and accessKey='ab12'.
     */
    suspend fun createQrCodeShare(
        author: String,
        shareResName: String,
        password: String? = null,
        packageName: String? = null
    ): CreateShareResponse? {
        val jsonObject = JSONObject()
        val isPublic = TextUtils.isEmpty(password)
        jsonObject.put("isPublic", isPublic)
        jsonObject.put("name", shareResName)
        if (!isPublic) {
            jsonObject.put("accessKey", password?.trim())
        }
        // Permissions are sent as one comma-separated string, not a JSON array. The update call
        // sends the same value.
        jsonObject.put("permissions", "get,post,put,patch")
        jsonObject.put("isNeedNotifying", true)
        jsonObject.put("deviceName", DeviceUtil.getBoardDeviceName())
        jsonObject.put("author", author)
        // Without a package name, the application key is left out of the body.
        packageName?.let {
            jsonObject.put("application", getShareAppParamByPackageName(it))
        }

        val body = RequestBody.create(HttpUtil.jsonType, jsonObject.toString())
        val shareService = getQrCodeShareService()
        return shareService.createShare(body)
    }

    /**
     * Applies the same public/private rule as createQrCodeShare but sends only isPublic, accessKey
     * and permissions. The service call selects the share by shareId.
     */
    suspend fun updateQrCodeShare(
        shareId: String,
        password: String?
    ): UpdateShareResponse? {
        val jsonObject = JSONObject()
        val isPublic = TextUtils.isEmpty(password)
        jsonObject.put("isPublic", isPublic)
        if (!isPublic) {
            jsonObject.put("accessKey", password?.trim())
        }

        jsonObject.put("permissions", "get,post,put,patch")
        val body = RequestBody.create(HttpUtil.jsonType, jsonObject.toString())
        val shareService = getQrCodeShareService()
        return shareService.updateShare(shareId, body)
    }

    /**
     * Links an existing file to the share as a multipart form with two text fields. The log line
     * prints only the form media type.
     */
    suspend fun relateShareResourceFile(
        shareId: String,
        fileId: String,
        resourceName: String
    ): RelateShareResourceResponse? {
        NLog.d("TagRelate", HttpUtil.formDataType.toString())
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileId", fileId)
            .addFormDataPart("name", resourceName)
            .build()
        return getQrCodeShareService().relateShareResource(shareId, body)
    }

    /**
     * Creates a file with contentType 'record' on the share. Each thumbnail keeps its own indexOf,
     * not its list position: infos with indexOf 3 and 5 fill array slots 0 and 1 with indexOf 3
     * and 5.
     */
    suspend fun createFileAndRelateShare(shareId: String, fileName: String,thumbnailsInfo:List<UploadThumbnailInfo>): CreateFileAndRelateShareResponse? {
        val jsonObject = JSONObject()
        jsonObject.put("name", fileName)
        jsonObject.put("contentType","record")
        val thumbnailListJson = JSONArray()
        thumbnailsInfo.run {
            for ((index,thumbnailInfo) in this.withIndex()) {
                // This inner jsonObject shadows the request object, so the outer one gains only
                // thumbnailList, which is added after the loop.
                val jsonObject = JSONObject()
                jsonObject.put("slideId",thumbnailInfo.slideId)
                jsonObject.put("indexOf",thumbnailInfo.indexOf)
                thumbnailListJson.put(index,jsonObject)
            }
        }
        jsonObject.put("thumbnailList",thumbnailListJson)

        val body = RequestBody.create(HttpUtil.jsonType, jsonObject.toString())

        val shareService = getQrCodeShareService()
        return shareService.createFileAndRelateShare(shareId,body)
    }

    /**
     * Uploads one thumbnail as multipart. The file part's filename is URL-encoded by HttpUtil,
     * while the 'name' field keeps the raw name. The part is always sent as
     * application/octet-stream, whatever contentType says. size comes from File.length(), which is
     * 0 for a missing file.
     */
    suspend fun uploadShareFileThumbnail(fileId: String, thumbnailFile: ThumbnailFile): UploadThumbnailResponse? {
        val uploadFile = File(thumbnailFile.path)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", HttpUtil.encodeURL(thumbnailFile.name), RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile))
            .addFormDataPart("slideId", thumbnailFile.slideId)
            .addFormDataPart("contentType", thumbnailFile.contentType)
            .addFormDataPart("size", uploadFile.length().toString())
            .addFormDataPart("name", thumbnailFile.name)
            .build()
        return getQrCodeShareService().uploadShareFileThumbnail(fileId, requestBody)
    }

    /**
     * Unlike relateShareResourceFile, shareId goes in the JSON body and fileId selects the target
     * in the service call. Each thumbnail entry also carries needCopy.
     */
    suspend fun copyFileAndCrateNewShare(shareId: String, fileId: String, thumbnailsInfo: MutableList<UploadThumbnailInfo>): CopyFileAndCreateShareFileResponse? {
        val jsonObject = JSONObject()
        jsonObject.put("shareId", shareId)
        val thumbnailListJson = JSONArray()
        thumbnailsInfo.run {
            for ((index,thumbnailInfo) in this.withIndex()) {
                val jsonObject = JSONObject()
                jsonObject.put("slideId",thumbnailInfo.slideId)
                jsonObject.put("indexOf",thumbnailInfo.indexOf)
                jsonObject.put("needCopy",thumbnailInfo.needCopy)
                thumbnailListJson.put(index,jsonObject)
            }
        }
        jsonObject.put("thumbnailList",thumbnailListJson)

        val body = RequestBody.create(HttpUtil.jsonType, jsonObject.toString())

        val shareService = getQrCodeShareService()
        return shareService.copyFileAndCrateNewShare(fileId,body)
    }

    private fun getShareAppParamByPackageName(packageName: String): String {
        val shareAppName = packageName
        if (packageName == "com.evrebex.synevel.whiteboard" || packageName == "com.evrebex.synevel.mark") {
        }
        return shareAppName
    }


    private fun getHeaderInterceptor(contentType: String): Interceptor {
        return OkHttpInterceptorHelper.getHeaderInterceptor(
            "<username>",
            "<password>",
            contentType
        )
    }

    /**
     * SPLIT_CHAR is the trailing character that getQrCodeShareService ensures the base URL ends
     * with.
     */
    companion object {
        private const val TAG = "QrCodeShareRepository"
        private const val SPLIT_CHAR = '/'
    }
}
