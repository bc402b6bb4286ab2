/*
 * Generic callbacks through which a task reports its start, result, failure or cancellation.
 */
package com.jalnovo.cyderia.mark.page

/**
 * 任务回调
 */
interface OnTaskListener<T> {

    fun onStart()
    fun onSuccess(result: T)
    fun onFailure(errorCode: Int, errorMes: String)
    fun onCancel()
}
