/*
 * Callbacks a feedback screen calls to upload logs, export operation logs and check the network
 * connection.
 */
package com.evrebex.captain.fenranor.ui.home.more

interface IMoreFeedbackDelegate {

    /**
     * 上传记录日志
     */
    fun uploadLog()

    /**
     * 导出操作日志
     */
    fun exportLog()

    /**
     * 检查网络连接状态
     */
    fun checkNetwork()
}
