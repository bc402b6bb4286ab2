/*
 * Serves as the SDK's public static entry point and forwards lifecycle, page, custom-event, error
 * and upload calls to one lazily created EventManager. init must come first: it stores the
 * application context, initializes the EventManager and, according to flags already set on
 * AnalyzeConfig, installs the crash handler and starts the ANR watchdog. Every forwarding method
 * called before init logs a warning and returns without effect; getSession and
 * getApplicationContext skip that check. Because sIsInit is never cleared, crash and ANR flags set
 * after the first init have no effect.
 */
package com.renvivex.fridayreport;

import android.content.Context;

import com.renvivex.fridayreport.internal.ContextHelper;
import com.renvivex.fridayreport.internal.EventManager;
import com.renvivex.fridayreport.internal.crash.JavaCrashHandler;
import com.renvivex.fridayreport.internal.crash.anr.ANRWatchDog;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报接口
 */
public class FridayAnalyzeAgent {

    /**
     * Created on first use by getEventManager and kept for the life of the process.
     */
    private static EventManager sEventManager;

    private static boolean sIsInit = false;

    private FridayAnalyzeAgent() {
        throw new IllegalAccessError(Define.UTILITY_CLASS);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {

        if (sIsInit) {
            LogUtil.i("FridayAnalyzeAgent has been initialized");
            return;
        }

        // Set before the steps below, so if one of them throws, later init calls still return
        // early.
        sIsInit = true;

        // Stored first because AnalyzeConfig's lazy getters read the context through
        // ContextHelper.
        ContextHelper.setApplicationContext(context);

        getEventManager().init();

        // 捕获全局异常
        if (AnalyzeConfig.getCatchUncaughtException()) {
            // Replaces the process-wide default handler;
            // AnalyzeConfig.setCatchUncaughtException(true) must be called before init for this to
            // happen.
            Thread.setDefaultUncaughtExceptionHandler(JavaCrashHandler.getInstance());
        }
        // 检测 ANR
        if (AnalyzeConfig.isNeedCatchANRException()) {
            ANRWatchDog.getInstance().startWatching();
        }
    }

    /**
     * activity的onResume
     *
     * @param context
     */
    public static void onResume(Context context) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onResume(context);
        }
    }

    /**
     * activity的onPause
     *
     * @param context
     */
    public static void onPause(Context context) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onPause(context);
        }
    }

    public static void onPageStart(String pageId) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onPageStart(pageId);
        }
    }

    public static void onPageStop(String pageId) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onPageStop(pageId);
        }
    }


    /**
     * 收集自定义事件
     *
     * @param eventId 事件id
     */
    public static void onEvent(String eventId) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onEvent(eventId);
        }
    }

    /**
     * @param key   事件id
     * @param value 事件的值
     */
    public static void onEvent(String key, String value) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onEvent(key, value);
        }
    }

    /**
     * Wraps the single pair in a new map and forwards it to the map overload. For example,
     * onEvent("save", "count", 3) sends {count=3} under the key "save".
     */
    public static void onEvent(String key, String name, Object value) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(name, value);
        onEvent(key, map);
    }

    /**
     * @param key    事件id
     * @param object 对应的值
     */
    public static void onEvent(String key, Map<String, Object> object) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onEvent(key, object);
        }
    }

    /**
     * 上传数据
     */
    public static void sendEvents() {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().sendEvents();
        }
    }

    /**
     * onError message
     *
     * @param message
     */
    public static void onError(String message) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        // Reports the message with the JAVA_CRASH type.
        onError(EventDefine.CrashType.JAVA_CRASH, message);
    }

    /**
     * onError
     *
     * @param crashType
     * @param message
     */
    public static void onError(String crashType, String message) {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onError(crashType, message);
        }
    }

    public static void onKillProcess() {
        if (!sIsInit) {
            LogUtil.w("FridayAnalyzeAgent had not been initialized.");
            return;
        }
        if (getEventManager() != null) {
            getEventManager().onKillProcess();
        }
    }

    public static Context getApplicationContext() {
        return ContextHelper.getApplicationContext();
    }

    /**
     * No init check here: this creates the EventManager if needed and returns its session value
     * even before init.
     */
    public static String getSession() {
        if (getEventManager() != null) {
            return getEventManager().getSession();
        }
        return null;
    }

    /**
     * Lazily creates the single EventManager shared by every method in this class.
     */
    private static EventManager getEventManager() {
        if (sEventManager == null) {
            sEventManager = new EventManager();
        }
        return sEventManager;
    }
}
