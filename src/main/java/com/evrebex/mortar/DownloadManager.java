/*
 * Runs one download at a time through a single shared manager. startDownload builds a fresh thread
 * pool and a DownloadTask, but while the current task is unfinished it only reports
 * ALREADY_DOWNLOADING to the listener on the main thread. reset cancels the current task, shuts
 * the pool down and drops the task, so the next startDownload creates new ones.
 */
package com.evrebex.mortar;

import app.utils.Logger;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理，单例
 */
public class DownloadManager {
    private static DownloadManager instance;

    private ThreadPoolExecutor executor;
    
    /**
     * Handler on the context's main looper. Posts through it run on the main thread, and the same
     * handler is handed to each DownloadTask.
     */
    private Handler handler;

    private DownloadTask task;
    private DownloadManager(Context context) {
        handler = new Handler(context.getMainLooper());
    }
    private DownloadTask getTask() {
        return task;
    }

    /**
     * Only the first caller's context is used, so it fixes the handler's looper; contexts passed
     * later are ignored.
     */
    public static DownloadManager getInstance(Context context) {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                synchronized (DownloadManager.class) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }
    private ThreadPoolExecutor getExecutor() {
        return executor;
    }
    /**
     * The task is flagged cancelled before the pool's threads are interrupted, then dropped so
     * startDownload no longer sees an unfinished task. Nothing happens if no instance exists yet.
     */
    public static void reset() {
        if (instance != null && instance.getTask() != null){
            instance.getTask().setCancel(true);
        }
        if (instance != null && instance.getExecutor() != null){
            instance.getExecutor().shutdownNow();
        }
        if (instance != null){
            Logger.logInfo("set task null");
            instance.task = null;
        }
    }
    /**
     * 开始下载任务
     *
     * @param context  上下文对象
     * @param info     下载任务信息
     * @param location 文件存放路径
     * @param listener 下载进度监听
     */
    public synchronized void startDownload(Context context, final UpdateInfo info, File location, final DownloadListener listener) {
        // A task counts as busy until isCompleted turns true; a null or completed task falls
        // through to the else branch and is replaced.
        if (task != null && !task.isCompleted()) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStatus(MortarStatus.ALREADY_DOWNLOADING, MortarStatus.ALREADY_DOWNLOADING.getMsg());
                    }
                });
            }
        } else {
            // The queue holds 80 waiting jobs. Once 60 core threads are busy, new jobs are queued,
            // and extra threads up to the maximum of 80 are added only when the queue is full.
            LinkedBlockingQueue<Runnable> mBlockQueue = new LinkedBlockingQueue<Runnable>(80);
            executor = new ThreadPoolExecutor(
                    60, // core
                    80, // max
                    10, // keepAlive
                    TimeUnit.SECONDS
                    , mBlockQueue);
            // Core threads also end after 10 idle seconds, so an idle pool ends up holding no
            // threads.
            executor.allowCoreThreadTimeOut(true);
            task = new DownloadTask(context, handler, info, location,listener);
            task.executeOnExecutor(executor);
        }
    }
}
