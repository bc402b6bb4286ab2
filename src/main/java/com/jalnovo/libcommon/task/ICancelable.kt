/*
 * Contract for requesting a stop; the worker thread must poll for it.
 */
package com.jalnovo.libcommon.task

interface ICancelable {
    /**
     * 子线程需要检查中断标记，若为true，就抛出中断异常，或直接自行处理
     * 调用此方法通知中断
     */
    fun cancel()
}
