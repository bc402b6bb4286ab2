/*
 * Holds a paused flag under an internal monitor; clearing the flag wakes every thread waiting on
 * that monitor.
 */
package com.synevel.remoteboard.sync;

/**
 * 线程锁类
 */
public class PauseLock {

    /**
     * 是否暂停的标志变量
     */
    private boolean paused = false;

    /**
     * 锁对象，用于唤醒等待中的线程
     */
    private final Object lock = new Object();

    /**
     * 设置暂停状态
     */
    public void setPaused(boolean pauseWork) {
        // The flag write and notifyAll share one monitor, so a waiter checking the flag under this
        // lock cannot miss a resume.
        synchronized (lock) {
            this.paused = pauseWork;
            if (!this.paused) {
                //恢复执行
                lock.notifyAll();
            }
        }
    }


}
