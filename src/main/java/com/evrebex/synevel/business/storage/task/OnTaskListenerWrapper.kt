/*
 * Wraps a plain OnTaskListener and ties its end to StorageTaskManager: progress passes straight
 * through, while success, failure and cancel each notify the inner listener first and then call
 * cancelTask with the stored task id.
 */
package com.evrebex.synevel.business.storage.task

import com.evrebex.synevel.business.storage.StorageTaskManager

/**
 * 任务包装
 */
class OnTaskListenerWrapper<T>(
    private val mTaskId :String,
    private val mTaskManager :StorageTaskManager,
    private val mOnTaskListener :OnTaskListener<T>
) :OnTaskListener<T> {

    override fun onProgress(progress: Int, total: Int) {
        mOnTaskListener.onProgress(progress, total)
    }

    override fun onFailure() {
        mOnTaskListener.onFailure()
        mTaskManager.cancelTask(mTaskId)
    }

    override fun onCancel() {
        mOnTaskListener.onCancel()
        mTaskManager.cancelTask(mTaskId)
    }

    override fun onSuccess(result: T) {
        mOnTaskListener.onSuccess(result)
        mTaskManager.cancelTask(mTaskId)
    }
}
