/*
 * Adds a fractional progress callback to the task lifecycle callbacks.
 */
package com.jalnovo.libcommon.task

interface OnTaskProgressListener<T> : OnTaskListener<T> {
    /**
     * 进度回调
     */
    fun onProgress(progress: Float)
}
