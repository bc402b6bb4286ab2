/*
 * Acts as the default uncaught-exception handler. It records the stack trace as an analytics
 * error, has the agent save, close the session and flush, logs the trace to logcat, and then kills
 * the process.
 */
package com.evrebex.myou.analyze;

import app.utils.ErrorFormatter;
import app.utils.Logger;

import android.content.Context;
import android.util.Log;

/**
 * crash信息收集
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    /**
     * Application context kept so that onKillProcess still gets a context when a crash happens
     * long after the caller that created the handler.
     */
    private static Context appContext;

    private CrashHandler() {

    }

    /**
     * A null context returns null and creates nothing; only the first non-null context's
     * application context is stored.
     */
    public static CrashHandler getInstance(Context context) {
        if (context == null) {
            Logger.logError("CrashHandler Context==null");
            return null;
        }
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                    appContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        try {
            MengYouAnalyzeAgent.onError(ErrorFormatter.getStackTraceString(ex));
            MengYouAnalyzeAgent.onKillProcess(appContext);
            Log.e("System.err", ErrorFormatter.getStackTraceString(ex));

        } finally {
            // Runs in finally, so the process is killed even if recording or flushing throws.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


}
