/*
 * Wraps an OnPicTaskListener so that a picture task is removed from StorageTaskManager once it
 * ends. Bitmap, file and progress callbacks pass straight through. onFailure, onCancel and
 * onSuccess notify the inner listener before calling cancelTask with the task id. setNeedSave is
 * not passed on to the inner listener.
 */
package com.evrebex.synevel.business.storage.task

import android.graphics.Bitmap

import com.evrebex.synevel.business.storage.StorageTaskManager

/**
 * 图片任务监听的包装
 */
class OnPicTaskListenerWrapper<T>(
    private val mTaskId :String,
    private val mTaskManager :StorageTaskManager,
    private val mOnTaskListener :OnPicTaskListener<T>
): OnPicTaskListener<T> {

    override fun onCacheBitmap(slideId :String, bitmap: Bitmap) {
        mOnTaskListener.onCacheBitmap(slideId, bitmap)
    }

    override fun onCacheFile(slideId :String, path :String) {
        mOnTaskListener.onCacheFile(slideId, path)
    }

    override fun onProgress(progress: Int, total: Int) {
        mOnTaskListener.onProgress(progress, total);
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
        mOnTaskListener.onSuccess(result);
        mTaskManager.cancelTask(mTaskId);
    }

    override fun setNeedSave(id: String, needSave: Boolean) {
    }
}
