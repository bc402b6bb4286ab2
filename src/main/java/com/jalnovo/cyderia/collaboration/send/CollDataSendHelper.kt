/*
 * Runs send tasks in submission order on one background thread and numbers each with an increasing
 * serial stored as its packet priority. Each execute call stores its tasks under a random id in
 * mTaskMap and queues a removal job after them, so the entry lasts until the batch has run. Before
 * init, or after release, execute logs an error and returns an empty id.
 */
package com.jalnovo.cyderia.collaboration.send

import com.evrebex.synevel.log.NLog
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CollDataSendHelper {
    companion object {
        private const val TAG = "CollDataSendHelper"
    }

    private var hasInit = false
    private var mCommandSerial = 0
    private val mTaskMap = ConcurrentHashMap<String, List<AbsCollSendTask>>()
    private lateinit var mExecutor: ExecutorService

    fun init() {
        // Serials restart with each init, so the first task after init gets 1, the next 2.
        mCommandSerial = 0
        mExecutor = Executors.newSingleThreadExecutor()
        hasInit = true
    }

    fun release() {
        mTaskMap.clear()
        mCommandSerial = 0
        mExecutor.shutdown()
        hasInit = false
    }

    fun execute(task: AbsCollSendTask): String {
        if (!hasInit) {
            NLog.e(TAG, "execute but not init")
            return ""
        }
        val taskId = UUID.randomUUID().toString()
        mTaskMap[taskId] = arrayListOf(task)
        task.setCommandSerial(++mCommandSerial)
        mExecutor.execute(task)
        // The executor is single-threaded, so this removal runs only after the task above
        // finishes.
        mExecutor.execute { mTaskMap.remove(taskId) }
        return taskId
    }

    fun execute(tasks: List<AbsCollSendTask>): String {
        if (!hasInit) {
            NLog.e(TAG, "execute but not init")
            return ""
        }
        val taskId = UUID.randomUUID().toString()
        mTaskMap[taskId] = tasks
        for (task in tasks) {
            // Serials are assigned in list order, e.g. three tasks after serial 4 get 5, 6 and 7.
            task.setCommandSerial(++mCommandSerial)
            mExecutor.execute(task)
        }
        mExecutor.execute { mTaskMap.remove(taskId) }
        return taskId
    }
}
