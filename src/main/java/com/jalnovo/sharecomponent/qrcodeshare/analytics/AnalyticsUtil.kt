/*
 * Reports share-screen analytics. Each method sends one fixed event ID from EventID to
 * AnalyzeProxy.onEvent, either with no parameters or with a one-entry map keyed by an EventValue
 * constant. The object holds no state, so the methods can be called in any order. Every method
 * except reportQrCodeFileUploadResult also writes a debug line under TAG.
 */
package com.jalnovo.sharecomponent.qrcodeshare.analytics

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog

object AnalyticsUtil {

    private const val TAG = "AnalyticsUtil"

    /**
     * The chart value is sent unchanged. EventValue defines 'button' and 'code' next to the chart
     * key.
     */
    fun reportClickShareQrCode(chart: String) {
        val chartMap = mutableMapOf<String, Any>()
        chartMap[EventValue.EVENT_VALUE_CHART_KEY] = chart
        AnalyzeProxy.onEvent(EventID.EVENT_ID_CLICK_SHARE_QR_CODE, chartMap)
        NLog.d(TAG, "reportCLickShareQrCode")
    }

    /**
     * The argument is sent unchanged. EventValue defines 'unencrypted' and 'encrypted' next to the
     * secreat_way key.
     */
    fun reportClickPageViewShare(secreatWay: String) {
        val secreatWayMap = mutableMapOf<String, Any>()
        secreatWayMap[EventValue.EVENT_VALUE_SECREAT_WAY_KEY] = secreatWay
        AnalyzeProxy.onEvent(EventID.EVENT_ID_PAGE_VIEW_SHARE, secreatWayMap)
        NLog.d(TAG, "reportPageViewShare secreatWay: $secreatWay")
    }

    fun reportClickShareFileEncryptedChangePassword() {
        AnalyzeProxy.onEvent(EventID.EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD)
        NLog.d(TAG, "reportClickShareFileEncryptedChangePassword")
    }

    fun reportClickShareFileEncryptedChangePasswordOk() {
        AnalyzeProxy.onEvent(EventID.EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD_OK)
        NLog.d(TAG, "reportClickShareFileEncryptedChangePasswordOk")
    }

    fun reportClickShareFileEncryptedChangePasswordCancel() {
        AnalyzeProxy.onEvent(EventID.EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD_CANCEL)
        NLog.d(TAG, "reportClickShareFileEncryptedChangePasswordCancel")
    }

    /**
     * confirm is a String, matching EventValue's 'true' and 'false' string constants, not a
     * Boolean.
     */
    fun reportQrCodeShare(confirm: String) {
        val confirmMap = mutableMapOf<String, Any>()
        confirmMap[EventValue.EVENT_VALUE_CONFIRM_KEY] = confirm
        AnalyzeProxy.onEvent(EventID.EVENT_ID_QR_CODE_SHARE, confirmMap)
        NLog.d(TAG, "reportQrCodeShare confirm: $confirm")
    }

    /**
     * The Long is stored as given under the duration key. No unit conversion happens here.
     */
    fun reportQrCodeShareDuration(duration: Long) {
        val durationMap = mutableMapOf<String, Any>()
        durationMap[EventValue.QRCODE_EXPORT_LOADING_TIME_DURATION] = duration
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_QRCODE_EXPORT_LOADING_TIME, durationMap)
        NLog.d(TAG, "reportQrCodeShare time duration: $duration")
    }

    fun reportQrCodeFileUploadResult(result: Boolean) {
        val resultMap = mutableMapOf<String, Any>()
        // Maps the Boolean to a status string: true sends status=success and false sends
        // status=fail.
        resultMap[EventValue.WHITEBOARD_QRCODE_FILE_EXPORT_STATUS] = if(result) EventValue.WHITEBOARD_QRCODE_FILE_EXPORT_SUCCESS else EventValue.WHITEBOARD_QRCODE_FILE_EXPORT_FAIL
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_QRCODE_FILE_EXPORT, resultMap)
    }
}
