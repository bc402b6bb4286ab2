/*
 * Callbacks reporting a task's start, its result of type T, an error code with message, or
 * cancellation.
 */
package com.jalnovo.libcommon.task

interface OnTaskListener<T> {
    /**
     * 任务开始
     */
    fun onStart()

    /**
     * 任务成功
     */
    fun onSuccess(result: T)

    /**
     * 任务失败
     */
    fun onFailure(errorCode: Int, errorMes: String)

    fun onCancel()
}
