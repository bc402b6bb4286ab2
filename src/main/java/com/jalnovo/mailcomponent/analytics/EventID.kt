/*
 * Holds the event-name strings that AnalyticsUtil passes to AnalyzeProxy for export-email actions:
 * sending, subject change, clearing text and recipient count.
 */
package com.jalnovo.mailcomponent.analytics

object EventID {
    //导出邮件_发送邮件
    const val WHITEBOARD_CLICK_EXPORT_EMAIL_SEND = "whiteboard_click_export_email_send"

    //导出邮件_主题改邮件
    const val WHITEBOARD_CLICK_EXPORT_EMAIL_CHANGENAME = "whiteboard_click_export_email_changename"

    //导出邮件_清除文字
    const val WHITEBOARD_CLICK_EXPORT_EMAIL_CLEAR = "whiteboard_click_export_email_clear"

    //导出邮件_邮箱数量
    const val WHITEBOARD_CLICK_EXPORT_EMAIL_RECIPIENTNUMBERS = "whiteboard_click_export_email_recipientnumbers"
}
