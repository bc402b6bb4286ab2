/*
 * Thin wrapper over the crash-report SDK's CrashReport: reports caught throwables, attaches the
 * meeting id and terminal number as key-value user data under fixed keys, and switches reporting
 * off before a deliberate exit.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * 崩溃上报 (Bugly)
 */
object CrashReportUtil {
    private const val KEY_MEETING_ID = "meetingId"
    private const val KEY_TERMINAL_NUMBER = "terminalNumber"

    /**
     * 上报捕获的异常
     */
    fun generateCustomLog(throwable: Throwable) {
        CrashReport.postCatchedException(throwable)
    }

    fun setMeetingId(context: Context, meetingId: String) {
        CrashReport.putUserData(context, KEY_MEETING_ID, meetingId)
    }

    fun setTerminalNumber(context: Context, terminalNumber: String) {
        CrashReport.putUserData(context, KEY_TERMINAL_NUMBER, terminalNumber)
    }

    /**
     * 主动杀进程前关闭上报，不把退出当作崩溃
     */
    fun onKillProcess(context: Context) {
        CrashReport.closeCrashReport()
    }
}
