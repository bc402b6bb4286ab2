package com.evrebex.synevel.business.roam

import com.evrebex.synevel.business.utils.getSnapshot
import com.evrebex.synevel.log.NLog

/**
 * Runs posted runnables in batches on one background thread.
 */
class WorkLooper {

    /**
     * 执行运算的线程
     */
    private var mLooperThread: Thread = Thread { loopInner() }

    /**
     * 任务队列
     */
    private var mRunnableList: ArrayList<Runnable> = arrayListOf()

    /**
     * 保护任务队列增删的锁
     */
    private val lock = Any()

    @Volatile
    private var isLooper: Boolean = false

    /**
     * 正式开始循环队列
     */
    @Synchronized
    fun startLoop(){
        isLooper = true
        if (mLooperThread.isInterrupted || mLooperThread.state === Thread.State.TERMINATED) {
            mLooperThread = Thread { loopInner() }
        }
        // A thread that has already started is never started again here.
        if (mLooperThread.state === Thread.State.NEW) {
            mLooperThread.start()
        }
    }

    /**
     * 标记停止循环
     */
    fun stopLoop() {
        isLooper = false
    }

    /**
     * 等待当前正在执行的任务批次结束
     */
    fun ensureReady(){
        val currentTimeMillis = System.currentTimeMillis()
        // Same monitor loopInner holds while running a batch, so this blocks until the current
        // batch ends; post locks on lock instead and is not blocked.
        synchronized(mRunnableList){
            NLog.d(TAG, "makeSureReady: 获取锁成功, 耗时:${(System.currentTimeMillis() - currentTimeMillis)}")
        }
    }

    fun post(runnable: Runnable){
        val currentTimeMillis = System.currentTimeMillis()
        synchronized(lock){
            NLog.d(TAG, "post: 获取锁成功, 耗时:${(System.currentTimeMillis() - currentTimeMillis)}")
            // The same instance is queued at most once while pending.
            if(!mRunnableList.contains(runnable)){
                mRunnableList.add(runnable)
            }
        }
        ensureStartRender()
    }

    /**
     * 确保循环队列已经启动
     */
    private fun ensureStartRender() {
        // While looping is on, a new, interrupted or finished thread is started or replaced.
        if (isLooper) {
            startLoop()
        }
    }

    /**
     * 需要一直循环，而且线程安全
     */
    private fun loopInner() {
        try {
            // Exits when stopLoop clears the flag or an InterruptedException is thrown out of a task.
            while (isLooper) {
                if(mRunnableList.size > 0){
                    val currentTimeMillis = System.currentTimeMillis()
                    synchronized(mRunnableList) {
                        NLog.d(TAG, "loopInner: 获取锁成功, 耗时:${(System.currentTimeMillis() - currentTimeMillis)}")
                        // 获取当前时间
                        val currentTimeMillis1 = System.currentTimeMillis()
                        val mutableSnapshot = synchronized(lock) { mRunnableList.getSnapshot() }
                        try {
                            for(runnable in mutableSnapshot){
                                runnable.run()
                            }
                        } finally {
                            synchronized(lock){
                                // Only snapshot entries are removed, so runnables posted during the
                                // batch run next pass; a throwing batch is dropped too, so a
                                // restarted worker does not run it again.
                                mRunnableList.removeAll(mutableSnapshot)
                            }
                        }
                        NLog.d(TAG, "loopInner: 运算耗时:${(System.currentTimeMillis() - currentTimeMillis1)}")
                    }
                }
            }
        } catch (e: InterruptedException) {
            NLog.e(TAG, e)
        }
    }

    companion object {
        private const val TAG = "WorkLooper"
    }
}
