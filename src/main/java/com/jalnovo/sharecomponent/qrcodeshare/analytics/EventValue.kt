/*
 * Supplies the map keys that AnalyticsUtil puts into event parameters and the string values sent
 * under them, such as the success and fail statuses chosen in reportQrCodeFileUploadResult.
 */
package com.jalnovo.sharecomponent.qrcodeshare.analytics

object EventValue {

    const val EVENT_VALUE_CHART_KEY = "chart"

    const val EVENT_VALUE_SECREAT_WAY_KEY = "secreat_way"

    const val EVENT_VALUE_UNENCRYPTED = "unencrypted"
    const val EVENT_VALUE_ENCRYPTED = "encrypted"

    const val EVENT_VALUE_BUTTON = "button"
    const val EVENT_VALUE_CODE = "code"

    const val EVENT_VALUE_CONFIRM_KEY = "confirm"
    /**
     * These booleans are encoded as strings, which fits the String parameter of reportQrCodeShare.
     */
    const val EVENT_VALUE_TRUE = "true"
    const val EVENT_VALUE_FALSE = "false"

    /**
     * 二维码导出界面耗时参数
     */
    const val QRCODE_EXPORT_LOADING_TIME_DURATION = "duration"

    /**
     * 二维码导出接口调用结果
     */
    const val WHITEBOARD_QRCODE_FILE_EXPORT_STATUS = "status"
    const val WHITEBOARD_QRCODE_FILE_EXPORT_SUCCESS = "success"
    const val WHITEBOARD_QRCODE_FILE_EXPORT_FAIL = "fail"
}
