/*
 * Builds the public share link from the configured base and preview URL templates, the share ID
 * set through setShareUrlInfo, and the current locale.
 */
package com.jalnovo.sharecomponent.qrcodeshare.shareurl

import android.text.TextUtils
import com.evrebex.synevel.log.NLog
import com.jalnovo.sharecomponent.ShareConfigData
import java.util.Locale

class PublicQrCodeUrlGenerator(private val mShareConfig: ShareConfigData) : QrCodeUrlGenerator {

    companion object {
        private const val TAG = "PublicQrCodeUrlGenerator"
    }

    private var mShareId: String? = null

    fun setShareUrlInfo(shareId: String) {
        this.mShareId = shareId
    }

    override fun generateQrCodeUrl(): String? {
        // Calling this before setShareUrlInfo throws.
        if (mShareId == null) {
            throw Exception("share id is null,please set it!")
        }
        val country = Locale.getDefault().country
        val language = Locale.getDefault().language

        // Chinese keeps the country, so zh and CN give zh_CN; any other language sends only its
        // code, such as en.
        val lang = when (language) {
            "zh" -> "${language}_$country"
            else -> language
        }
        return getShareUrl(mShareId!!, lang)
    }

    private fun getShareUrl(shareId: String, lang: String): String {
        // The joined template is formatted with the share ID as first argument and lang as second;
        // channel and extra parameters are then appended after an ampersand.
        val previewUrl = (mShareConfig.mShareBaseUrl + mShareConfig.mSharePreviewUrl).format(shareId, lang)
        var url: String = previewUrl
        val channel = mShareConfig.mShareChannel
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=$channel"
        }
        var extraParam: String = mShareConfig.extraShareUrlParam
        if (extraParam.isNotEmpty()) {
            url += "&$extraParam"
        }
        NLog.d(TAG, "extraParam: $extraParam url is $url")
        return url
    }
}
