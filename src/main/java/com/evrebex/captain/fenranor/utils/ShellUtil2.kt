package com.evrebex.captain.fenranor.utils

import java.io.DataOutputStream

/**
 * 执行shell命令
 */
object ShellUtil2 {

    class CommandResult(val code: Int, val successMsg: String, val errorMsg: String)

    private var mProcess: Process? = null

    /**
     * @param isRoot 以su执行
     * @param needMsg 是否读取输出
     */
    fun execCmd(cmd: String, isRoot: Boolean, needMsg: Boolean): CommandResult {
        return try {
            val process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            mProcess = process
            DataOutputStream(process.outputStream).use {
                it.write(cmd.toByteArray())
                it.writeBytes("\nexit\n")
                it.flush()
            }
            val success = if (needMsg) process.inputStream.bufferedReader().readText() else ""
            val error = if (needMsg) process.errorStream.bufferedReader().readText() else ""
            CommandResult(process.waitFor(), success, error)
        } catch (e: Exception) {
            CommandResult(-1, "", e.toString())
        } finally {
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
