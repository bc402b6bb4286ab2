/*
 * Forwards every task callback to the wrapped listener, and on failure, cancel or success also
 * removes this task's entry from the shared map, so a finished task is no longer kept under its
 * id; progress callbacks leave the map untouched.
 */
package com.evrebex.synevel.business.picture

import com.evrebex.synevel.business.storage.task.OnTaskListener

class OnImageTaskListenerWrapper<T>(
    private val taskId: String,
    private val taskMap: MutableMap<String, FileToPictureTask>,
    private val onTaskListener: OnTaskListener<T>
) : OnTaskListener<T> {
    override fun onProgress(progress: Int, total: Int) {
        onTaskListener.onProgress(progress, total)
    }

    override fun onFailure() {
        onTaskListener.onFailure()
        // Removal happens after forwarding, so the entry is still in the map while the wrapped
        // listener's callback runs.
        taskMap.remove(taskId)
    }

    override fun onCancel() {
        onTaskListener.onCancel()
        taskMap.remove(taskId)
    }

    override fun onSuccess(result: T) {
        onTaskListener.onSuccess(result)
        taskMap.remove(taskId)
    }
}
