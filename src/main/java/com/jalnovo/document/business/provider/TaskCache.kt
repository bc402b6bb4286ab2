/*
 * Tracks pending tasks by id. A stack hands out the most recently added id first, and a linked map
 * holds each task. Both are built with LazyThreadSafetyMode.NONE and no locking, so calls belong
 * on one thread.
 */
package com.jalnovo.document.business.provider

import com.jalnovo.document.business.task.BaseTask
import java.util.Stack
import kotlin.LazyThreadSafetyMode

/**
 * @brief 任务缓存池
 * @note 缓存任务，支持后进先出
 */
class TaskCache {

    private val mKeyCache by lazy(LazyThreadSafetyMode.NONE) { Stack<String>() }

    private val mTaskCache by lazy(LazyThreadSafetyMode.NONE) { linkedMapOf<String, BaseTask>() }

    fun put(taskId: String, task: BaseTask) {
        mKeyCache.push(taskId)
        mTaskCache[taskId] = task
    }

    fun remove(taskId: String) {
        mKeyCache.remove(taskId)
        mTaskCache.remove(taskId)
    }

    /**
     * Popping removes the id from the stack only; the task stays in the map until remove or clear,
     * so getSize still counts it.
     */
    fun getKey(): String? {
        return if (mKeyCache.empty()) null else mKeyCache.pop()
    }

    fun getValue(taskId: String): BaseTask? {
        return mTaskCache[taskId]
    }

    fun getSize(): Int {
        return mTaskCache.size
    }

    fun isEmpty(): Boolean {
        return mTaskCache.isEmpty()
    }

    fun clear() {
        mKeyCache.clear()
        mTaskCache.clear()
    }
}
