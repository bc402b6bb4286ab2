/*
 * Wraps a LoadMHBTaskListener so that the task is removed from StorageTaskManager when it ends.
 * The slide, extension-file and progress callbacks only forward their calls. onFailure, onCancel
 * and onSuccess first notify the inner listener and then call cancelTask with the stored id, so
 * the inner listener hears the outcome before the manager drops the task.
 */
package com.evrebex.synevel.business.storage.task

import com.evrebex.synevel.business.storage.StorageTaskManager
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo

/**
 * 任务包装
 */
class LoadMHBTaskListenerWrapper<T>(
    private var mtTaskId: String,
    private val mTaskManager: StorageTaskManager,
    private val mOnTaskListener: LoadMHBTaskListener<T>
): LoadMHBTaskListener<T> {

    override fun onSlides(pageNumber: Int, slide: Slide, total: Int) {
        mOnTaskListener.onSlides(pageNumber, slide, total)
    }

    override fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>) {
        mOnTaskListener.onExtensionFiles(extensionFiles)
    }

    override fun onProgress(progress: Int, total: Int) {
        mOnTaskListener.onProgress(progress, total)
    }

    override fun onFailure() {
        mOnTaskListener.onFailure()
        mTaskManager.cancelTask(mtTaskId)
    }

    override fun onCancel() {
        mOnTaskListener.onCancel()
        mTaskManager.cancelTask(mtTaskId)
    }

    override fun onSuccess(result: T) {
        mOnTaskListener.onSuccess(result)
        mTaskManager.cancelTask(mtTaskId)
    }
}
