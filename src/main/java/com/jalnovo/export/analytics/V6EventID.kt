/*
 * Groups the string constants used as event IDs for whiteboard export, one per export action or
 * outcome, so callers share one spelling of each ID.
 */
package com.jalnovo.export.analytics

internal object V6EventID {

    const val WHITEBOARD_EXPORT_FILE = "whiteboard_export_file"
    const val WHITEBOARD_EXPORT_PRINT = "whiteboard_export_print"
    const val WHITEBOARD_EXPORT_EMAIL = "whiteboard_export_email"
    const val WHITEBOARD_EXPORT_RESULT = "whiteboard_export_result"
    const val WHITEBOARD_EXPORT_RETRY = "whiteboard_export_retry"
    const val WHITEBOARD_EXPORT_CLICK_MORE = "whiteboard_export_click_more"
    const val WHITEBOARD_EXPORT_FILE_PATH = "whiteboard_export_file_path"

}
