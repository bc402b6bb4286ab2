/*
 * Holds the event-name strings that AnalyticsUtil passes to AnalyzeProxy.onEvent. The values are
 * sent verbatim, so editing one changes the event name the analytics backend receives.
 */
package com.jalnovo.sharecomponent.qrcodeshare.analytics

/**
 * Each constant is a compile-time const, so its value is inlined wherever it is used.
 */
object EventID {

    /**
     * 点击二维码分享按钮
     */
    const val EVENT_ID_CLICK_SHARE_QR_CODE = "whiteboard_click_share_qrcode"

    /**
     * 加密设置二维码分享
     */
    const val EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD = "whiteboard_click_share_fileencrypted_changepassword"

    /**
     * 加密设置二维码分享确定修改密码
     */
    const val EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD_OK = "whiteboard_click_share_fileencrypted_changepassword_ok"

    /**
     * 加密设置二维码分享取消修改密码
     */
    const val EVENT_ID_CLICK_SHARE_FILE_ENCRYPTED_CHANGE_PASSWORD_CANCEL = "whiteboard_click_share_fileencrypted_changepassword_cancel"

    /**
     * 二维码分享界面pageview
     */
    const val EVENT_ID_PAGE_VIEW_SHARE = "whiteboard_pageview_share"

    /**
     * 二维码分享
     */
    const val EVENT_ID_QR_CODE_SHARE = "whiteboard_qocode_share"

    /**
     * 导出耗时
     */
    const val WHITEBOARD_QRCODE_EXPORT_LOADING_TIME = "whiteboard_qrcode_export_loading_time"

    /**
     * 调用接口导出文档
     */
    const val WHITEBOARD_QRCODE_FILE_EXPORT = "whiteboard_qrcode_file_export"
}
