package com.evrebex.synevel.business.storage.task

/**
 * 任务回调
 */
interface OnTaskListener<T> {

    /**
     * 任务进度
     */
    fun onProgress(progress :Int, total :Int)

    /**
     * 任务成功
     */
    fun onSuccess(result :T)

    /**
     * 任务失败
     */
    fun onFailure()

    /**
     * 任务取消
     */
    fun onCancel()
}
