/*
 * Callbacks a task reports through: progress, result, failure, cancellation.
 */
package com.jalnovo.document.business.task

interface OnTaskListener<T> {

    fun onProgress(progress: Int, total: Int)

    fun onSuccess(result: T)

    fun onFailure()

    fun onCancel()
}
