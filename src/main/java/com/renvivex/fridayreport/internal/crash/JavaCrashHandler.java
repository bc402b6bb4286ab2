/*
 * Lazily creates one shared handler for uncaught Java exceptions. It reports the stack text as an
 * error, tells the agent the process is ending, logs the text, and then kills the current process.
 */
package com.renvivex.fridayreport.internal.crash;

import android.util.Log;

import com.renvivex.fridayreport.FridayAnalyzeAgent;
import com.renvivex.fridayreport.util.ExceptionUtil;

/**
 * Java崩溃拦截
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile JavaCrashHandler sInstance;

    private JavaCrashHandler() {
    }

    public static JavaCrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (JavaCrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new JavaCrashHandler();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // 把未拦截的异常上报给FridayAnalyze
            FridayAnalyzeAgent.onError(ExceptionUtil.exceptionToStr(e));
            FridayAnalyzeAgent.onKillProcess();
            Log.e("System.err", ExceptionUtil.exceptionToStr(e));
        } finally {
            // In finally so the process is killed even if reporting or logging throws.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
