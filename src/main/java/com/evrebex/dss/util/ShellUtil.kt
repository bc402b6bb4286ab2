package com.evrebex.dss.util

import android.util.Log

object ShellUtil {

    /** Runs the command in sh and returns its exit code (-1 when it could not start). */
    fun executeCommand(command: String): Int {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("sh", "-c", command))
            process.waitFor()
        } catch (e: Exception) {
            Log.e("ShellUtil", "executeCommand $command", e)
            -1
        }
    }
}
