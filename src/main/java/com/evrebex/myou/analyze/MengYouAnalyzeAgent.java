/*
 * Static entry point for analytics. onResume, onPause and onSave lazily initialize the
 * AnalyticsManager and SessionManager singletons on first use, then record session boundaries,
 * save buffered events and, when the session tracker allows and a network is available, upload
 * them. The event and error methods only log a message while no manager exists, so they depend on
 * one of those lifecycle calls having run first. Most public methods catch exceptions and log them
 * instead of throwing into the host app.
 */
package com.evrebex.myou.analyze;

import app.utils.ErrorFormatter;
import app.utils.Logger;
import app.utils.NetworkUtil2;

import com.evrebex.myou.PrefsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class MengYouAnalyzeAgent {

    private static AnalyticsManager eventManager;

    private static SessionManager sessionTracker;
    /**
     * Set only by init. onSave, onPause and onResume use it to run init once, and sendEvents
     * refuses to send until it is true.
     */
    private static boolean initialized;
    /**
     * Read only inside init, so changing it after the first lifecycle call has no effect on crash
     * handling.
     */
    private static boolean catchUncaughtException = true;
    public static void addHeadParam(String key, String value) {
        // An empty key or value is rejected here and never reaches AnalyzeRequestFactory.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            Logger.logError("param is empty,key=" + key + ", value=" + value);
            return;
        }
        try {
            AnalyzeRequestFactory.putCustomParam(key, value);
        } catch (Exception e) {
            Logger.logError("error happened in addHeadParam");
        }
    }
    /**
     * Installs CrashHandler as the default handler for all threads, replacing any existing default
     * handler. The manager is built from the application context.
     */
    private static void init(Context context) {
        eventManager = AnalyticsManager.getInstance(context.getApplicationContext());

        sessionTracker = SessionManager.getInstance();
        if (catchUncaughtException) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
        }
        initialized = true;
    }

    public static void onError(String message) {
        try {
            if (!TextUtils.isEmpty(message) && eventManager != null) {
                // Each recorded error is saved to disk right away rather than waiting for the next
                // onPause.
                eventManager.logError(message);
                eventManager.saveToDisk();
            } else {
                if (TextUtils.isEmpty(message)) {
                    Logger.logError("Exception message is null");
                } else if (eventManager == null) {
                    Logger.logError("错误统计失败,是否已经调用MengYouAnalyzeAgent.onResume?");

                }
            }
        } catch (Exception e) {
            Logger.logError("调用onError 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }

    /**
     * 统计简单事件
     *
     * @param eventId eventId
     */
    public static void onEvent(String eventId) {
        try {
            if (TextUtils.isEmpty(eventId)) {
                Logger.logError("eventId is empty");
                return;
            }
            if (eventManager == null) {
                Logger.logError("did you call MengYouAnalyzeAgent.onResume?");
                return;
            }
            // Passing null props logs the event with no custom values.
            eventManager.logEvent(eventId, null);
        } catch (Exception e) {
            Logger.logError("调用onEvent 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }

    }

    public static void onEvent(String eventId, String label) {
        try {
            if (TextUtils.isEmpty(eventId)) {
                Logger.logError("eventId is empty");
                return;
            }

            if (eventManager == null) {
                Logger.logError("did you call MengYouAnalyzeAgent.onResume?");
                return;
            }
            if (TextUtils.isEmpty(label)) {
                eventManager.logEvent(eventId, null);
            } else {
                // The label is stored under the eventId itself: onEvent("share", "email") logs
                // props {share=email}. An empty label logs no props.
                HashMap<String, String> props = new HashMap<String, String>();
                props.put(eventId, label);
                eventManager.logEvent(eventId, props);
            }

        } catch (Exception e) {
            Logger.logError("调用onEvent 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }

    /**
     * 统计事件
     *
     * @param eventId
     * @param props   自定义参数
     */
    public static void onEvent(String eventId, HashMap<String, String> props) {
        try {
            if (TextUtils.isEmpty(eventId)) {
                Logger.logError("eventId is empty");
                return;
            }

            if (eventManager == null) {
                Logger.logError("did you call MengYouAnalyzeAgent.onResume?");
                return;
            }
            eventManager.logEvent(eventId, props);
        } catch (Exception e) {
            Logger.logError("调用onEvent 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }


    /**
     * CrashHandler calls this before the process dies. It syncs events to disk via onSave, which
     * may run init, then records the session pause and flushes the manager. Only the null checks
     * on the two managers guard against a missing init.
     */
    public static void onKillProcess(Context context) {

        // This info line is logged before the null-context check and outside the try block.
        Logger.logInfo("已强制杀掉进程");
        try {
            if (context == null) {
                Logger.logError("unexpected null context in onKillProcess");
                return;
            }
            onSave(context);
            if (sessionTracker != null) {
                sessionTracker.recordPause(context);
            }
            if (eventManager != null) {
                eventManager.flush();
            }
        } catch (Exception e) {
            Logger.logError("调用onKillProcess 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }

    }
    public static void onPause(Context context) {
        try {
            if (context == null) {
                Logger.logError("unexpected null context in onPause");
                return;
            }
            // Pausing before any resume still works because init runs here on first use; the
            // session end is then recorded and events saved.
            if (!initialized) {
                init(context);
            }
            sessionTracker.recordPause(context);
            eventManager.saveToDisk();
        } catch (Exception e) {
            Logger.logError("调用onPause 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }
    public static void onResume(Context context) {

        try {
            if (context == null) {
                Logger.logError("unexpected null context in onResume");
                return;
            }
            if (!initialized) {
                init(context);
            }
            // recordResume decides whether buffered data should go out now; the upload also needs
            // an available network.
            boolean shouldSendData = sessionTracker.recordResume(context);
            SharedPreferences preferences = PrefsHelper.getPreferences(context);
            String userId = preferences.getString("session_id", null);
            Long sessionTime = preferences.getLong("session_start_time", -1);
            // A stored session id restores the user id and start time on the manager. The start
            // time falls back to -1 when none is saved, but it is only applied when the id is
            // non-empty.
            if (!TextUtils.isEmpty(userId)){
                eventManager.setUserId(userId);
                eventManager.setSessionTime(sessionTime);
            }
            if (shouldSendData && NetworkUtil2.isNetworkAvailable(context)) {

                eventManager.checkAndSend(context);
            }
        } catch (Exception e) {
            Logger.logError("调用onResume 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }


    public static void onSave(Context context) {
        try {
            if (context == null) {
                Logger.logError("unexpected null context in onPause");
                return;
            }
            if (!initialized) {
                init(context);
            }
            // Uses syncSave rather than saveToDisk; onKillProcess relies on this save before it
            // records the pause and flushes.
            eventManager.syncSave();
        } catch (Exception e) {
            Logger.logError("调用onSave 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }

    /**
     * 尽快发送数据
     */
    public static void sendEvents(Context context) {
        try {
            if (context == null) {
                Logger.logError("unexpected null context in sendEvents");
                return;
            }
            // Unlike the lifecycle calls, this never initializes: before the first onResume,
            // onPause or onSave it logs and returns.
            if (!initialized) {
                Logger.logError("You must call onResume first");
                return;
            }
            if (NetworkUtil2.isNetworkAvailable(context)) {
                eventManager.checkAndSend(context);
            }
        } catch (Exception e) {
            Logger.logError("调用sendEvents 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }

    /**
     * 设置是否捕捉未捕捉的异常
     * （建议在MengYouAnalyzeAgent.onResume之前调用）
     *
     * @param catchUncaughtException
     */
    public static void setCatchUncaughtException(boolean catchUncaughtException) {
        try {
            MengYouAnalyzeAgent.catchUncaughtException = catchUncaughtException;
        } catch (Exception e) {
            Logger.logError("调用setCatchUncaughtException 接口出错");
            Logger.logError(ErrorFormatter.getStackTraceString(e));
        }
    }


    /**
     * setCustomDeviceModel and setCustomOSVersion both reject empty input and pass the value to
     * AnalyzeRequestFactory, logging any exception instead of throwing.
     */
    public static void setCustomDeviceModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            Logger.logError("deviceModel is empty");
            return;
        }
        try {
            AnalyzeRequestFactory.setCustomDeviceModel(deviceModel);
        } catch (Exception e) {
            Logger.logError("error happened in setSyviZaDeviceModel");
        }
    }

    public static void setCustomOSVersion(String osVersion) {
        if (TextUtils.isEmpty(osVersion)) {
            Logger.logError("osVersion is empty");
            return;
        }
        try {
            AnalyzeRequestFactory.setCustomOsVersion(osVersion);
        } catch (Exception e) {
            Logger.logError("error happened in setSyviZaOSVersion");
        }
    }
}
