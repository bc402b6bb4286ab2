/*
 * Holds the result value strings for export events, and getOneMap wraps one key and one value into
 * a single-entry map.
 */
package com.jalnovo.export.analytics

internal object V6EventValue {

    const val WHITEBOARD_EXPORT_FILE_SUCCESS = "success"
    const val WHITEBOARD_EXPORT_FILE_FAIL = "fail"

    const val WHITEBOARD_EXPORT_FILE_PROPERTY_EXPORT_RESULT = "final"

    fun getOneMap(key: String, value: String): Map<String, String> {
        return mapOf(key to value)
    }

}
