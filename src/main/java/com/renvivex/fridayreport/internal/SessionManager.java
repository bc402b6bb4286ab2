/*
 * Tracks the app usage session in a lazily created singleton. It stores the id and the start, end,
 * resume and pause times through PrefsUtil, so a session can be extended across process restarts.
 * init always starts a new session; onResume either extends the stored session or starts a new one
 * after the timeout; onPause records the pause and end times. Every new session is bracketed by
 * listener callbacks, one before and one after the new id is stored.
 */
package com.renvivex.fridayreport.internal;

import com.renvivex.fridayreport.AnalyzeConfig;
import com.renvivex.fridayreport.util.LogUtil;
import com.renvivex.fridayreport.util.MD5;
import com.renvivex.fridayreport.util.PrefsUtil;

public class SessionManager {

    /**
     * In-memory copy of the current id; null until init or onResume sets it.
     */
    private String mSessionId = null;

    public interface ISessionListener {
        void onSessionChangedBefore();

        void onSessionChanged();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SessionManager sInstance;

    private ISessionListener mListener;

    private SessionManager() {
    }

    static SessionManager getInstance() {
        if (sInstance == null) {
            synchronized (SessionManager.class) {
                if (sInstance == null) {
                    sInstance = new SessionManager();
                }
            }
        }

        return sInstance;
    }

    public void init() {
        startNewSession();
    }

    public void setSessionListener(ISessionListener sessionListener) {
        mListener = sessionListener;
    }

    String getSessionId() {
        return mSessionId;
    }

    void setSessionId(String id) {
        this.mSessionId = id;
    }

    public void release() {
        mSessionId = null;
        mListener = null;
        // Clearing sInstance means the next getInstance builds a new manager with no listener. The
        // values in prefs are kept, so a later onResume can still extend the stored session.
        sInstance = null;
    }

    /**
     * @return true if a new session was started.
     */
    boolean onResume() {
        String sessionId;
        boolean isStartNewSession = false;
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        if (shouldStartNewSession()) {
            sessionId = startNewSession();
            isStartNewSession = true;
        } else {
            sessionId = prefsUtil.getSessionId();
            if (sessionId == null) {
                LogUtil.i("Can't get old session.");
                // A missing stored id is handled like an expired session, so the current id is
                // never null after onResume.
                sessionId = startNewSession();
                isStartNewSession = true;
            } else {
                LogUtil.i("Extend current session: " + sessionId);
            }
        }
        setSessionId(sessionId);
        // A nonzero resume time with a zeroed pause time marks an activity as in the foreground;
        // onPause relies on the resume time to detect an unmatched call.
        prefsUtil.setActivityResumeTime(System.currentTimeMillis());
        prefsUtil.setActivityPauseTime(0);

        return isStartNewSession;
    }

    void onPause() {
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        // A resume time of 0 means onPause came twice or without onResume; in that case nothing is
        // stored.
        if (prefsUtil.getActivityResumeTime() == 0) {
            LogUtil.e("onPause called before onResume");
        } else {
            long curTime = System.currentTimeMillis();
            prefsUtil.setActivityPauseTime(curTime);
            prefsUtil.setActivityResumeTime(0);
            // The end time moves forward with every pause, so the session duration runs from its
            // start to the latest pause.
            prefsUtil.setSessionEndTime(curTime);
        }
    }

    /**
     * A new session is started only when no session was started yet or the current one
     * is older than the session timeout, and the last pause lies at least that long ago.
     *
     * @return should start new session?
     */
    private boolean shouldStartNewSession() {
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        long startSessionTime = prefsUtil.getSessionStartTime();
        long endTime = prefsUtil.getActivityPauseTime();
        long curTime = System.currentTimeMillis();
        long outTime = AnalyzeConfig.getSessionMillis();
        // Example with a timeout of 30000: a session started 40000 ms ago with its last pause
        // 35000 ms ago gives a new session, while a last pause 10000 ms ago extends the old one. A
        // session younger than the timeout is always extended.
        if (startSessionTime == 0 || curTime - startSessionTime >= outTime) {
            return curTime - endTime >= outTime;
        }

        return false;
    }

    private String startNewSession() {
        if (mListener != null) {
            // Called before the new id is written, so the listener can still read the previous
            // session's id and times from prefs.
            mListener.onSessionChangedBefore();
        }

        //start a new session,and callback.
        String sessionId = genSessionId();
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        prefsUtil.setSessionId(sessionId);
        prefsUtil.setSessionStartTime(System.currentTimeMillis());
        prefsUtil.setSessionEndTime(0);
        LogUtil.i("Start new session: " + sessionId);
        setSessionId(sessionId);

        if (mListener != null) {
            mListener.onSessionChanged();
        }

        return sessionId;
    }

    public long getSessionDuration() {
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        long end = prefsUtil.getSessionEndTime();
        long begin = prefsUtil.getSessionStartTime();
        // Example: start 1000 and end 61000 give 60000 ms.
        return end - begin;
    }

    public String getLastSessionId() {
        PrefsUtil prefsUtil = PrefsUtil.getInstance();
        return prefsUtil.getSessionId();
    }

    /**
     * Generate a session id using MD5 algorithm.
     * the origin data is the device id, the app key and the current time appended together.
     *
     * @return The MD5 of the origin data as session id.
     */
    private String genSessionId() {
        String uuid = AnalyzeConfig.getDeviceId();
        String appKey = AnalyzeConfig.getAppKey();
        long timeNow = System.currentTimeMillis();

        // This only logs; a null key is still appended, as the text "null".
        if (appKey == null) {
            LogUtil.e("Appkey is null or empty, please check AndroidManifest.xml");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(uuid)
                .append(appKey)
                .append(timeNow);
        // Including the current time in milliseconds makes ids from the same device and key differ
        // between sessions started at different moments.
        return MD5.calculateMD5(sb.toString());
    }
}
