/*
 * Wraps the FridayAnalyzeAgent analytics agent. init fills AnalyzeConfig with device and app
 * details, starts the agent and sets an app code. The remaining methods forward events, page
 * changes, lifecycle calls and errors to the agent. Event codes, labels and page names arrive as
 * Object and are turned into Strings with String.valueOf before forwarding. Within init the order
 * is fixed: config fills device id, MAC and common props first, then the agent is initialised,
 * then the app code is set.
 */
package com.evrebex.synevel.libanalyze.core;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.evrebex.synevel.libanalyze.core.data.DataUtil;
import com.evrebex.synevel.platform.DeviceProvider;
import com.renvivex.fridayreport.AnalyzeConfig;
import com.renvivex.fridayreport.FridayAnalyzeAgent;
import com.renvivex.fridayreport.util.AppUtil;
import com.renvivex.fridayreport.util.DeviceUtil;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.Locale;
import java.util.Map;

/**
 * Gate for the analytics agent. Every public method first checks the system property, which is
 * read again on each call, so turning the property off stops reporting without a restart. The
 * methods are static, so Kotlin callers write AnalyzeProxy.onEvent(...) (INSTANCE still works).
 */
public enum AnalyzeProxy {
    /**
     * enum
     */
    INSTANCE;

    /**
     * app_id
     */
    private static final String APP_ID = "$app_id";
    /**
     * ver
     */
    private static final String VER = "$ver";
    /**
     * app_name
     */
    private static final String APP_NAME = "app_name";
    /**
     * sdk_version
     */
    private static final String SDK_VERSION = "sdk_version";
    /**
     * disk
     */
    private static final String DISK = "disk";
    /**
     * ram
     */
    private static final String RAM = "ram";
    /**
     * mac
     */
    private static final String MAC = "mac";
    /**
     * cpu
     */
    private static final String CPU = "cpu";
    /**
     * screen_size
     */
    private static final String SCREEN_SIZE = "screen_size";
    /**
     * screen_type
     */
    private static final String SCREEN_TYPE = "screen_type";
    /**
     * os_version
     */
    private static final String OS_VERSION = "os_version";
    /**
     * rom_version
     */
    private static final String ROM_VERSION = "rom_version";
    /**
     * language
     */
    private static final String LANGUAGE = "language";
    /**
     * network_type
     */
    private static final String NETWORK_TYPE = "network_type";
    /**
     * device_id
     */
    private static final String DEVICE_ID = "device_id";
    /**
     * ver
     */
    private static final String VER_VERSION = "2.0.0";
    /**
     * platform
     */
    private static final String PLATFORM = "platform";
    /**
     * res
     */
    private static final String RES = "res";
    /**
     * appCode
     */
    private static final String APP_CODE = "ifp-pc-synevel";

    /**
     * Default passed to the property lookup, so reporting stays on when the property is not set.
     */
    private static final boolean SWITCH = true;

    private static final String SYS_USER_EXPERIENCE_PLAN = "persist.sys.experience.switch";

    private static boolean getExperienceEnable() {
        return SystemProperties.getBoolean(SYS_USER_EXPERIENCE_PLAN, SWITCH);
    }

    /**
     * Only delegates, so both names give the same answer from a fresh property read.
     */
    private static boolean isSwitch() {
        return getExperienceEnable();
    }

    AnalyzeProxy() {

    }

    /**
     * init
     * @param context context
     */
    public static void init(Context context) {
        // When the switch is off, init returns before touching the context, so neither config nor
        // the agent is set up.
        if (!isSwitch()) {
            return;
        }
        // config and the agent get the application-wide context rather than the caller's, which
        // may be an Activity.
        Context ctx = context.getApplicationContext();
        config(ctx);
        LogUtil.setLog(true);
        FridayAnalyzeAgent.init(ctx);
        // The app code is set after the agent starts; this overload always uses APP_CODE, while
        // the other takes the caller's value.
        AnalyzeConfig.setAppCode(APP_CODE);
    }

    /**
     * Same steps as init(Context), differing only in the app code set at the end.
     */
    public static void init(Context context,String appCode) {
        if (!isSwitch()) {
            return;
        }
        Context ctx = context.getApplicationContext();
        config(ctx);
        LogUtil.setLog(true);
        FridayAnalyzeAgent.init(ctx);
        AnalyzeConfig.setAppCode(appCode);
    }

    /**
     * 配置
     * @param context context
     */
    static void config(Context context) {
        AnalyzeConfig.setDeviceId(DeviceProvider.getBoardSnValue());
        AnalyzeConfig.setDeviceMac(DeviceProvider.getMACAddress());
        // Each call adds one key and value to AnalyzeConfig's common props; $ver always gets the
        // fixed string 2.0.0, not the app's version.
        AnalyzeConfig.addCommonProps(APP_ID, AppUtil.getAppKey(context));
        AnalyzeConfig.addCommonProps(VER, VER_VERSION);
        AnalyzeConfig.addCommonProps(APP_NAME, DataUtil.getApplicationName(context));
        // Builds a label from the target SDK; if it yields 30, the value is "Android SDK 30".
        AnalyzeConfig.addCommonProps(SDK_VERSION, "Android SDK "+DataUtil.getTargetSDKVersion(context));
        AnalyzeConfig.setDeviceId(DeviceProvider.getBoardSnValue());
        // Only the disk size lookup is guarded. If it throws, the trace is printed and disk is
        // left out, but the remaining props are still added.
        try {
            AnalyzeConfig.addCommonProps(DISK, DataUtil.getSDTotalSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyzeConfig.addCommonProps(RAM, DataUtil.getSystemAvailMem(context));
        AnalyzeConfig.addCommonProps(MAC, DeviceProvider.getMACAddress());
        AnalyzeConfig.addCommonProps(CPU, DataUtil.getCpuInfo());
        AnalyzeConfig.addCommonProps(SCREEN_SIZE, DataUtil.getScreenPhysicalSize());
        AnalyzeConfig.addCommonProps(SCREEN_TYPE, DataUtil.getTouchType(context));
        Map<String, String> build = DeviceUtil.getBuildInfo();
        // Network type starts empty and takes the first entry of the access info only when that
        // entry is non-empty. This keeps info non-null for the equals check below. The code
        // expects an array of at least one element.
        String info = "";
        String[] accessInfo = DeviceUtil.getNetworkAccessInfo(context);
        if (!TextUtils.isEmpty(accessInfo[0])) {
            info = accessInfo[0];
        }
        // Normalises the Wi-Fi label, so "Wi-Fi" becomes "wifi"; any other type passes through
        // unchanged.
        if (info.equals("Wi-Fi")) {
            info = "wifi";
        }
        // Records the enum constant name of the board type.
        AnalyzeConfig.addCommonProps(PLATFORM, DeviceProvider.getBoardType().name());
        // Looks up the "os_version" key in the build info map; if the key is absent, string
        // concatenation yields "Android null".
        AnalyzeConfig.addCommonProps(OS_VERSION, "Android "+build.get(OS_VERSION));
        // Locale.getLanguage gives the language code of the default locale, e.g. "en".
        AnalyzeConfig.addCommonProps(LANGUAGE, Locale.getDefault().getLanguage());
        AnalyzeConfig.addCommonProps(ROM_VERSION, DeviceProvider.getDeviceVersion());
        AnalyzeConfig.addCommonProps(NETWORK_TYPE, info);
    }

    /**
     * 事件发送
     * @param code event id
     */
    public static void onEvent(Object code) {
        if (!isSwitch()) {
            return;
        }
        // String.valueOf turns a null code into the string "null" and any other object into its
        // toString(), e.g. an enum constant's name.
        FridayAnalyzeAgent.onEvent(String.valueOf(code));
    }

    /**
     * 事件发送
     * @param code event
     * @param value label
     */
    public static void onEvent(Object code, Object value) {
        if (!isSwitch()) {
            return;
        }
        // Code and label are converted the same way.
        FridayAnalyzeAgent.onEvent(String.valueOf(code), String.valueOf(value));
    }

    /**
     * 事件发送
     * @param code event
     * @param values 键值对
     */
    public static void onEvent(Object code, Map<String, Object> values) {
        if (!isSwitch()) {
            return;
        }
        // Only the code is converted; the values map is passed on as given.
        FridayAnalyzeAgent.onEvent(String.valueOf(code), values);
    }

    /**
     * 事件发送
     */
    public static void sendEvents() {
        if (!isSwitch()) {
            return;
        }
        FridayAnalyzeAgent.sendEvents();
    }

    /**
     * activity on resume
     * @param context context
     */
    public static void onResume(Context context) {
        if (!isSwitch()) {
            return;
        }
        // Unlike init, the lifecycle calls pass the caller's context itself, not the application
        // context.
        FridayAnalyzeAgent.onResume(context);
    }

    /**
     * activity on pause
     * @param context context
     */
    public static void onPause(Context context) {
        if (!isSwitch()) {
            return;
        }
        FridayAnalyzeAgent.onPause(context);
    }

    /**
     * page start
     * @param page page
     */
    public static void onPageStart(Object page) {
        if (!isSwitch()) {
            return;
        }
        // Page names are converted like event codes, so onPageStart and onPageStop get matching
        // strings when given the same object.
        FridayAnalyzeAgent.onPageStart(String.valueOf(page));
    }

    /**
     * page stop
     * @param page page
     */
    public static void onPageStop(Object page) {
        if (!isSwitch()) {
            return;
        }
        FridayAnalyzeAgent.onPageStop(String.valueOf(page));
    }

    /**
     * 上报错误信息
     * @param error message
     */
    public static void onError(String error) {
        if (!isSwitch()) {
            return;
        }
        // The error text is already a String and is forwarded without conversion.
        FridayAnalyzeAgent.onError(error);
    }

    /**
     * 上报错误信息
     * @param errorName 错误名
     * @param errorMsg message
     */
    public static void onError(String errorName, String errorMsg) {
        if (!isSwitch()) {
            return;
        }
        FridayAnalyzeAgent.onError(errorName, errorMsg);
    }
}
