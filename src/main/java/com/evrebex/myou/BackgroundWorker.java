/*
 * Provides one lazily created background thread named io-worker with its own looper. post queues
 * runnables on that looper, so they run one after another, in posting order, off the main thread.
 */
package com.evrebex.myou;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台线程(用于耗时操作)
 */
 public class BackgroundWorker {
    private HandlerThread thread;
    private Handler handler;
    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed worker.
     */
    private static volatile BackgroundWorker instance;
    private BackgroundWorker() {
        thread = new HandlerThread("io-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
    public static BackgroundWorker getInstance() {
        if (instance == null) {
            synchronized (BackgroundWorker.class) {
                if (instance == null) {
                    instance = new BackgroundWorker();
                }
            }
        }
        return instance;
    }
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
