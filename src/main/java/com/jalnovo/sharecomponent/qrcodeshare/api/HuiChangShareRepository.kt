package com.jalnovo.sharecomponent.qrcodeshare.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.util.HttpUtil
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.huichang.RelateAndGetShareResponse

import okhttp3.Interceptor
import okhttp3.MultipartBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 二维码分享数据仓库类，用于处理与二维码分享相关的数据操作
 */
class HuiChangShareRepository(baseUrl: String) : QrCodeShareRepository(baseUrl) {

    /**
     * Reuses the builder inherited from QrCodeShareRepository, so its timeouts and logging apply
     * here too. As in the parent, a trailing '/' is added when missing, since Retrofit rejects a
     * base URL without one.
     */
    private fun getService(headerInterceptor: Interceptor? = null): HuiChangShareService {
        headerInterceptor?.let { okHttpClientBuilder.addInterceptor(it) }
        val okHttpClient = okHttpClientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit.create(HuiChangShareService::class.java)
    }

    /**
     * Same form body as relateShareResourceFile in the parent, but posted through
     * HuiChangShareService so the reply parses as RelateAndGetShareResponse.
     */
    suspend fun relateAndGetShareUrl(shareId: String, fileId: String, resourceName: String) : RelateAndGetShareResponse? {
        NLog.d("HuiChangShareRepository", HttpUtil.formDataType.toString())
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileId", fileId)
            .addFormDataPart("name", resourceName)
            .build()
        return getService().relateAndGetShareUrl(shareId, body)
    }
}
