/*
 * Watches the system ANR directory for trace files that finish being written and reports an ANR
 * only when it belongs to this process. handleError applies three checks to each trace. Its pid
 * must equal this process, and its timestamp must be at least ten seconds from the last accepted
 * one. ActivityManager must also list a NOT_RESPONDING entry with the same pid. The short and long
 * messages from that entry are reported as an "ANR" error, followed by a kill-process call. A
 * single shared instance holds the observer, the busy flag and the last accepted timestamp.
 */
package com.renvivex.fridayreport.internal.crash.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;

import com.renvivex.fridayreport.FridayAnalyzeAgent;
import com.renvivex.fridayreport.internal.ContextHelper;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.List;

public class ANRWatchDog {

    private static final String ANR_PATH = "/data/anr/";

    private static final String ANR_FILE_NAME = "trace";

    /**
     * Minimum gap in milliseconds between two accepted trace timestamps; closer traces are treated
     * as the same ANR.
     */
    private static final long ANR_PROCESS_PERIOD = 10000;

    private static final long GET_ERROR_STATE_PERIOD = 500;

    private static final long GET_PROCESS_ERROR_STATE_TIMEOUT = 10000;

    private FileObserver mFileObserver;

    /**
     * Set while a trace is being handled, so events that arrive meanwhile are dropped.
     */
    private volatile boolean mIsParseStarted = false;

    /**
     * Starts at 0 and is updated before the error-state lookup, so a trace rejected by that lookup
     * still suppresses others within the period.
     */
    private long mLastTraceTimestamp = 0;

    private ANRTraceParser mParser = null;

    private static volatile ANRWatchDog sInstance = null;

    private ANRWatchDog() {
        mParser = new ANRTraceParser();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing callers from creating two.
     */
    public static ANRWatchDog getInstance() {
        if (sInstance == null) {
            synchronized (ANRWatchDog.class) {
                if (sInstance == null) {
                    sInstance = new ANRWatchDog();
                }
            }
        }
        return sInstance;
    }

    /**
     * A second call only logs. If starting throws, the observer is cleared so a later call can try
     * again.
     */
    public synchronized void startWatching() {
        if (mFileObserver != null) {
            LogUtil.d("It's already started!");
            return;
        }

        mFileObserver = createFileObserver();
        try {
            mFileObserver.startWatching();
            LogUtil.d("Start anr watch dog!");
        } catch (Exception e) {
            mFileObserver = null;
            LogUtil.e("Start anr watch dog failed!", e);
        }
    }

    /**
     * If stopping throws, the observer reference is kept, so startWatching still reports it as
     * started.
     */
    public synchronized void stopWatching() {
        if (mFileObserver == null) {
            LogUtil.d("It's already closed!");
            return;
        }

        try {
            mFileObserver.stopWatching();
            mFileObserver = null;
            LogUtil.d("Close anr watch dog!");
        } catch (Exception e) {
            LogUtil.e("Stop anr watch dog failed!", e);
        }
    }

    // 使用固定路径：/data/anr/
    private FileObserver createFileObserver() {
        // CLOSE_WRITE fires when a writer closes the file, so parsing starts after writing ends;
        // the event path is relative to the watched directory.
        return new FileObserver(ANR_PATH, FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                if (path == null) {
                    return;
                }
                // Any file name containing "trace" is treated as a trace, and the directory is
                // prepended to make a full path.
                if (path.contains(ANR_FILE_NAME)) {
                    String filePath = ANR_PATH + path;
                    LogUtil.d("Is anr file:" + filePath);
                    handleError(filePath);
                }
            }
        };
    }

    /**
     * Runs on the observer's callback thread and can block it for about ten seconds while polling.
     * The finally block clears the busy flag on every return path, including the early rejections.
     */
    private void handleError(String filePath) {
        if (mIsParseStarted) {
            LogUtil.d("Is already in parse, just return!");
            return;
        }
        mIsParseStarted = true;

        try {
            ANRTrace trace = mParser.parse(filePath, false);
            if (trace == null) {
                LogUtil.d("Can't get trace, just return!");
                return;
            }

            long myPid = android.os.Process.myPid();
            if (myPid != trace.getPid()) {
                LogUtil.d("ANRTrace: Not our process, no need to handle:" + trace.getProcessName());
                return;
            }

            long traceTimestamp = trace.getTimeStamp();
            if (traceTimestamp <= 0) {
                LogUtil.d("Can't get trace timestamp, set to currentTimeMillis");
                traceTimestamp = System.currentTimeMillis();
            }
            // Example: last accepted 100000 and new 105000 differ by 5000, under 10000, so the
            // trace is skipped; 112000 differs by 12000 and goes on. Taking the absolute value
            // also rejects a trace slightly older than the last one.
            if (Math.abs(traceTimestamp - mLastTraceTimestamp) < ANR_PROCESS_PERIOD) {
                LogUtil.d("Shout not process another anr in this period:" + ANR_PROCESS_PERIOD);
                return;
            }
            mLastTraceTimestamp = traceTimestamp;

            ActivityManager.ProcessErrorStateInfo errorStateInfo =
                    getErrorStateInfo(ContextHelper.getApplicationContext(), GET_PROCESS_ERROR_STATE_TIMEOUT);
            if (errorStateInfo == null) {
                LogUtil.d("Can't found a process error state info!");
                return;
            }

            // getErrorStateInfo returns the first NOT_RESPONDING entry of any process, so this
            // rejects another app's ANR found in the same window.
            if (myPid != errorStateInfo.pid) {
                LogUtil.d("ProcessErrorStateInfo: Not our process, no need to handle:" + errorStateInfo.processName);
                return;
            }

            trace.setShortMsg(errorStateInfo.shortMsg);
            trace.setLongMsg(errorStateInfo.longMsg);

            LogUtil.d("Found a valid anr:" + trace.toString());

            onError(trace);
        } finally {
            mIsParseStarted = false;
        }
    }

    /**
     * Polls every 500 ms. With limitTime 10000, count is 20 and i runs 0..20, giving 21 attempts.
     * A negative limit gives one attempt. The first NOT_RESPONDING entry of any process is
     * returned, so the caller must check the pid. A null list, as before the system has registered
     * the error, waits the same period before the next attempt.
     */
    private ActivityManager.ProcessErrorStateInfo getErrorStateInfo(Context context, long limitTime) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        long count = 0;
        if (limitTime >= 0) {
            count = limitTime / GET_ERROR_STATE_PERIOD;
        }
        for (int i = 0; i <= count; ++i) {
            LogUtil.d("Try to get anr error state info:" + i);

            List<ActivityManager.ProcessErrorStateInfo> errStates = am.getProcessesInErrorState();
            if (errStates != null) {
                for (ActivityManager.ProcessErrorStateInfo info : errStates) {
                    if (info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        continue;
                    }

                    LogUtil.d("Found an anr error info!");
                    return info;
                }
            }

            try {
                Thread.sleep(GET_ERROR_STATE_PERIOD);
            } catch (InterruptedException e) {
                LogUtil.e("Interrupted to get info.", e);
            }
        }

        LogUtil.d("Get anr error info end!");
        // 到达时限后，未能找到
        return null;
    }

    /**
     * The text is the short message, a newline and the long message, both copied from
     * ActivityManager rather than from the parsed trace.
     */
    private void onError(ANRTrace trace) {
        String errorInfo = trace.getShortMsg() + "\n" + trace.getLongMsg();
        FridayAnalyzeAgent.onError("ANR", errorInfo);

        FridayAnalyzeAgent.onKillProcess();
    }

}
