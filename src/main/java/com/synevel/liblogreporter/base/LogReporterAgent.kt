/*
 * Lazily creates a LogReporterImpl on the first getLogAgent call and returns that same instance on
 * every later call.
 */
package com.synevel.liblogreporter.base

import kotlin.jvm.JvmStatic

const val LOG_TAG = "LogReporterAgent"

object LogReporterAgent {

    private var sSundayAgent: ILogReporter? = null

    @JvmStatic
    fun getLogAgent(): ILogReporter {
        if (sSundayAgent == null) {
            sSundayAgent = LogReporterImpl()
        }
        return sSundayAgent!!
    }
}
