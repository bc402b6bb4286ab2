/*
 * Holds shared app-wide constants: USB device key names and provider URIs for smart pens and
 * wireless displays, customer types, home-page and launcher states, mutual-control and standby
 * values, file paths, USB chip IDs and signal-channel names. Several constants are built from
 * others, so changing a prefix changes every derived key. The two theme paths call Environment
 * when the interface is initialised, so they are not compile-time constants.
 */
package com.syviza.commons.constant;

import android.os.Environment;

public interface ISystemConstants {
    /**
     * Prefix from which the smart pen _vid, _pid and _name keys below are built.
     */
    public final static String SMART_PEN_UNIQUE_KEY_PREFIX = "smart_pen";

    public final static String WIRELESS_DISPLAY_UNIQUE_KEY_PREFIX = "wireless_display";

    /**
     * -1 marks no device, since real USB identifiers are never negative.
     */
    public final static int DEFAULT_SMART_PEN_IDENTIFIER = -1;
    /**
     * Same text as DEFAULT_USB_DEVICES_NAME below.
     */
    public final static String DEFAULT_SMART_PEN_NAME = "NODEVICE";

    // Customer Type
    public final static String CUSTOMER_SYVIZA = "syviza";
    /**
     * Customer-type strings, each a distinct lowercase value that must match exactly.
     */
    public final static String CUSTOMER_SYNEVEL = "synevel";
    public final static String CUSTOMER_CVTOUCHUP = "cvtouchup";
    public final static String CUSTOMER_DELI = "deli";
    public final static String CUSTOMER_OPENM = "openm";

    /**
     * Evaluates to smart_pen_vid; joining two constant strings is itself a compile-time constant,
     * usable in switch cases.
     */
    public final static String SMART_PEN_VID_KEY = SMART_PEN_UNIQUE_KEY_PREFIX + "_vid";
    public final static String SMART_PEN_PID_KEY = SMART_PEN_UNIQUE_KEY_PREFIX + "_pid";
    public final static String SMART_PEN_NAME_KEY = SMART_PEN_UNIQUE_KEY_PREFIX + "_name";
    /**
     * Evaluates to wireless_display_vid, built the same way from its own prefix.
     */
    public final static String WIRELESS_DISPLAY_VID_KEY = WIRELESS_DISPLAY_UNIQUE_KEY_PREFIX + "_vid";
    public final static String WIRELESS_DISPLAY_PID_KEY = WIRELESS_DISPLAY_UNIQUE_KEY_PREFIX + "_pid";
    public final static String WIRELESS_DISPLAY_NAME_KEY = WIRELESS_DISPLAY_UNIQUE_KEY_PREFIX + "_name";

    /**
     * Equals USB_DEVICE_URI_PREFIX plus SMART_PEN_UNIQUE_KEY_PREFIX, with the path segment
     * smart_pen.
     */
    public final static String LOCAL_SMART_PEN_INFO_URI = "content://com.renvivex.osservice.provider.smartpen/smart_pen";
    /**
     * Same authority; the path wireless_display equals WIRELESS_DISPLAY_UNIQUE_KEY_PREFIX.
     */
    public final static String LOCAL_WIRELESS_DISPLAY_INFO_URI = "content://com.renvivex.osservice.provider.smartpen/wireless_display";

    /** USB设备名称缺省值 */
    public final static String DEFAULT_USB_DEVICES_NAME = "NODEVICE";

    /** USB设备标识缺省值 */
    public final static int DEFAULT_USB_DEVICE_IDENTIFIER = -1;

    /** USB DEVICE URI PREFIX */
    public final static String USB_DEVICE_URI_PREFIX = "content://com.renvivex.osservice.provider.smartpen/";

    /** USB设备共有的VID后缀 */
    public final static String KEY_COMMON_VID_SUFFIX = "_vid";

    /** USB设备共有的PID后缀 */
    public final static String KEY_COMMON_PID_SUFFIX = "_pid";

    /** USB设备共有的名字后缀 */
    public final static String KEY_COMMON_NAME_SUFFIX = "_name";

    /**
     * Values 0 and 1 match the documented states of ICVTouchProperty.PROPERTY_HOME_PAGE_IS_SHOW.
     */
    public final static int HOME_PAGE_HIDE = 0;
    public final static int HOME_PAGE_SHOW = 1;
    /**
     * Launcher values continue at 2 and 3, so they never collide with the home-page values 0 and
     * 1.
     */
    public static final int LAUNCHER_HIDE = 2;
    public static final int LAUNCHER_SHOW = 3;

    /**
     * 互控连接状态
     * <ul>
     * <li>-1：未开启过互控</li>
     * <li>0：互控已断开</li>
     * <li>1：互控已连接</li>
     * </ul>
     */
    public final static int MUTUAL_CONTROL_UN_START = -1;
    // 互控已断开
    public final static int MUTUAL_CONTROL_DISCONNECT = 0;
    // 互控已连接
    public final static int MUTUAL_CONTROL_CONNECTED = 1;

    /** 待机模式-休眠 */
    public final static String STANDBY_SLEEP = "SLEEP";

    /** 待机模式-屏保 */
    public final static String STANDBY_SCREENSAVER = "SCREENSAVER";

    /** 屏幕待机模式 休眠 */
    public final static int STANDBY_MODE_SLEEP = 0;

    /** 屏幕待机模式 屏保 */
    public final static int STANDBY_MODE_SCREENSAVER = 1;

    /** 动态添加WIFI的配置文件路径 */
    public static final String AP_CONFIG_FILE_PATH = "/data/misc/wifi/hostapd.conf";

    /**
     * Station and DNS config files sit in the same directory as AP_CONFIG_FILE_PATH.
     */
    public static final String STA_CONFIG_FILE_PATH = "/data/misc/wifi/sta.conf";
    public static final String AP_DNS_CONFIG_FILE_PATH = "/data/misc/wifi/dnsmasq.conf";

    /** CVTouch主题的保存位置 */
    public final static String THEME_ICON_SAVE_PATH = Environment.getExternalStorageDirectory() + "/.theme/custom_icons";

    /** 系统壁纸保存的系统路径 */
    public final static String WALLPAPER_CUSTOM_PATH = Environment.getExternalStorageDirectory() + "/.theme/custom_wallpapers";

    /** 8812AU VENDOR ID */
    public final static int VENDOR_ID_8812AU = 3034;

    /** 8192DU VENDOR ID */
    public final static int VENDOR_ID_8192DU = 3034;

    /** 8812AU PRODUCT_ID A */
    public final static int PRODUCT_ID_8812AU_A = 34834;

    /** 8812AU PRODUCT_ID B */
    public final static int PRODUCT_ID_8812AU_B = 34842;

    /** 8192DU ProductId A */
    public final static int PRODUCT_ID_8192DU_A = 33171;

    /** 8192DU ProductId B */
    public final static int PRODUCT_ID_8192DU_B = 33172;

    /** 设置默认的编码格式 */
    public final static String DEFAULT_CHARTSET = "UTF-8";

    /** 系统信号源 */
    public static final String CHANNEL_ANDROID = "android";
    /**
     * Channel names are case-sensitive: HDMI, VGA and PC values are uppercase while the Android
     * ones are lowercase.
     */
    public static final String CHANNEL_HDMI1 = "HDMI1";
    public static final String CHANNEL_HDMI2 = "HDMI2";
    public static final String CHANNEL_HDMI3 = "HDMI3";
    /**
     * Stored as VGA with no digit, while its pair VGA2 carries one.
     */
    public static final String CHANNEL_VGA1 = "VGA";
    public static final String CHANNEL_VGA2 = "VGA2";
    public static final String CHANNEL_PC = "PC";
    /**
     * Differs in case from ICVTouchProperty.VALUE_DEFAULT_CURRENT_CHANNEL, so String.equals treats
     * the two as different.
     */
    public static final String CHANNEL_ANDROIDSLOT = "android_slot";
}
