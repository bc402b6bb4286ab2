/*
 * Actions the about screen can request: update checks, log export to a USB drive or elsewhere, log
 * upload, and network connectivity and route checks.
 */
package com.evrebex.captain.fenranor.ui.home.more

interface IMoreAboutOperateDelegate {
    /**
     * 检查版本更新
     */
    fun checkUpdate()

    /**
     * 导出日志到U盘
     */
    fun exportLogToUDisk()

    /**
     * 导出日志
     */
    fun exportLog()

    /**
     * 上传日志
     */
    fun uploadLog()

    /**
     * 是否有网络
     */
    fun isNetworkAvailable(): Boolean

    /**
     * 检测网络连通性(ping)
     */
    fun checkNetwork()

    /**
     * 检测网络堵塞(route)
     */
    fun detectNetRoute()
}
