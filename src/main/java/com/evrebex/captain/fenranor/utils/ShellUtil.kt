/*
 * Runs one command in a fresh sh or su shell and returns its exit code with captured stdout and
 * stderr. mProcess holds the most recently started shell so release or reset can destroy it from
 * another thread while execCmd blocks; execCmd clears it when done.
 */
package com.evrebex.captain.fenranor.utils

import java.io.DataOutputStream
import kotlin.concurrent.thread

/**
 * 执行shell命令
 */
object ShellUtil {

    class CommandResult(val code: Int, val successMsg: String, val errorMsg: String)

    private var mProcess: Process? = null

    /**
     * @param isRoot 以su执行
     * @param needMsg 是否读取输出
     */
    fun execCmd(cmd: String, isRoot: Boolean, needMsg: Boolean): CommandResult {
        var started: Process? = null
        return try {
            val process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            started = process
            mProcess = process
            DataOutputStream(process.outputStream).use {
                it.write(cmd.toByteArray())
                // Sending exit after the command ends the shell, and closing stdin here lets it
                // see end of input.
                it.writeBytes("\nexit\n")
                it.flush()
            }
            var errorText = ""
            // stderr is drained on its own thread while stdout is read here, so a full pipe on
            // either side can't stall the child.
            val errorReader = thread {
                errorText = runCatching { process.errorStream.bufferedReader().use { it.readText() } }.getOrDefault("")
            }
            val output = process.inputStream.bufferedReader().use { it.readText() }
            errorReader.join()
            // Output is always read so the shell can finish; needMsg only decides whether it is
            // returned.
            val success = if (needMsg) output else ""
            val error = if (needMsg) errorText else ""
            CommandResult(process.waitFor(), success, error)
        } catch (e: Exception) {
            CommandResult(-1, "", e.toString())
        } finally {
            started?.destroy()
            mProcess = null
        }
    }

    fun execCommand(cmd: String, isRoot: Boolean, needMsg: Boolean): CommandResult = execCmd(cmd, isRoot, needMsg)

    /**
     * 结束正在执行的命令
     */
    fun release() {
        mProcess?.destroy()
        mProcess = null
    }

    fun reset() {
        release()
    }

    /**
     * 打包系统日志目录 /sdcard/[tag]
     */
    fun dumpLog(tag: String, isRoot: Boolean, needMsg: Boolean): CommandResult =
        execCmd("logcat -d -f /sdcard/$tag/logcat.log", isRoot, needMsg)
}
