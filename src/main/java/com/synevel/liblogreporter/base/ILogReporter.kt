/*
 * Declares the reporter contract: init stores credentials and device details, then text lines and
 * log files are reported through it.
 */
package com.synevel.liblogreporter.base

import android.content.Context

interface ILogReporter {

    var deviceId: String

    fun init(
        context: Context, appID: String, appSecret: String, devName: String, sysName: String,
        appVersion: String
    )

    fun setExtraInfo(info: String)

    fun reportSingleLogText(text: String, sid: String?)

    fun uploadLog(filePath: String, delay: Long = 0, meetingId: String? = null)
}
