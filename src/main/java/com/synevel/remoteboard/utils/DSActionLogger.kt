/*
 * Logs user actions under a tag. For example, params a and b turn text Save into "[UserAction]
 * Save (a,b)".
 */
package com.synevel.remoteboard.utils

import android.text.TextUtils
import com.synevel.logger.AppLogger

object DSActionLogger {
    fun i(TAG: String, text: String, vararg param: String) {
        val s = if (param.size == 0) "" else String.format(" (%s)", TextUtils.join(",", param))
        AppLogger.infoWithTag(TAG, "[UserAction] $text$s")
    }
}
