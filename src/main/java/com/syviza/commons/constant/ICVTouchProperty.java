/*
 * Collects the names of Android system properties used by the device software, plus a few fixed
 * and default values that go with them. Each constant is only a key string and holds no value
 * itself, so editing a string changes which property is addressed. By Android convention, keys
 * starting with persist. are kept across reboots, ro. keys are read-only once set at boot, and
 * other keys last only until the next boot. Fields in an interface are implicitly public, static
 * and final, so a class implementing it can use these names unqualified.
 */
package com.syviza.commons.constant;

/**
 * CVTouch系统属性定义
 * 
 */
public interface ICVTouchProperty {
    /**
     * Runtime sys. key, so it holds no value after a reboot until something sets it again.
     */
    public final static String PROPERTY_CAN_UNLOCK_FRAMEBUFFER = "sys.can.unlock.framebuffer";
    // 安卓信号源文件图标需要通过升序还是降序设置
    public final static String PROPERTY_FINDER_FILE_SORT_MODE = "sys.finder.sort.mode";
    // 主机网络类型
    public final static String PROPERTY_HOST_NETWORK_TYPE = "sys.host.NetWorkType";
    /**
     * Kept across reboots, unlike PROPERTY_SYSTEM_CURREN_CHANNEL below, which is a sys. key and
     * reflects only the current boot.
     */
    public final static String PERSIST_SOURCE_REMEMBERED_CHANNEL = "persist.sys.channel";
    // 机器当前所在的信号源
    public final static String PROPERTY_SYSTEM_CURREN_CHANNEL = "sys.channel.current";
    // 主机IP地址
    public final static String PROPERTY_HOST_IP = "sys.host.ip";
    /**
     * Property names are matched exactly, so the mixed-case spelling RGBbypass must be kept as is.
     */
    public final static String PERSIST_RGB_BY_PASSP = "persist.sys.RGBbypass";

    // syviza app升级
    public final static String SYVIZA_SELF_UPDATE = "sys.remote.meeting.self.update";
    // 白板是否已清除
    public final static String PROPERTY_IS_CLEANED_WHITEBOARD = "persist.sys.cleaned.whiteboard";
    // 互控连接状态
    public final static String MUTUAL_CONTROL_CONNECT = "sys.MControl.status";

    /**
     * Unlike most keys here, this and the next key carry no sys., persist. or ro. prefix.
     */
    public final static String PROPERTY_SLOT_UNDER_MARK_MODE = "slot_under_mark_mode";
    /**
     * A separate key from the slot_ variant above; the two never share a value.
     */
    public final static String PROPERTY_UNDER_MARK_MODE = "under_mark_mode";

    // usb权限
    public final static String PERSIST_USB_AUTHORITY_KEY = "persist.sys.usb.enable";
    // app权限
    public static final String PERSIST_APP_AUTHORITY_KEY = "persist.sys.app.enable";
    // adbd开关
    public final static String PERSIST_ADB_CONTROL = "persist.sys.adbd.on";

    // usb配置
    public final static String PERSIST_USB_CONFIG = "persist.sys.usb.config";

    /**
     * Despite the PERSIST_ name, the key has no persist. prefix, so under the Android convention
     * it is not kept across reboots.
     */
    public static final String PERSIST_WLAN_AP_MODE = "wlan.ap_mode";

    /**
     * Property names are flat strings, so the .change suffix makes this a wholly separate key from
     * wlan.ap_mode, not a part of it.
     */
    public static final String WLAN_AP_MODE_CHANGE = "wlan.ap_mode.change";

    /**
     * Persisted key; the mixed case in AgingMode is part of the exact name.
     */
    public static final String PERSIST_AGING_MODE = "persist.sys.AgingMode";

    public final static String PERSIST_WRITE_MODE = "persist.sys.write.mode";

    // 首次开机升级标志位
    public final static String PERSIST_FIRST_BOOT_UPGRADE = "persist.sys.upgrade.firstboot";
    // 是否自动升级
    public final static String PERSIST_IS_AUTO_UPGRADE = "persist.sys.auto.upgrade";
    // 主板SN
    public final static String PERSIST_DEVICE_BOARD_SN = "persist.sys.boardsn.value";

    /**
     * Runtime sys. key reset on boot, unlike the persisted PROPERTY_SMART_PEN_MODEL_STATE further
     * down.
     */
    public final static String PROPERTY_SHOW_SMART_PEN = "sys.smart.pen.show";

    /**
     * Runtime sys. key, so the toolbar setting is lost on reboot.
     */
    public final static String PROPERTY_WELCOME_SHOW_TOOLBAR = "sys.welcome.show.toolbar";
    /**
     * CVTouch开机界面状态
     * <ul>
     * <li>0: 隐藏homepage,显示launcher</li>
     * <li>1: 显示homepage,隐藏launcher</li>
     * </ul>
     */
    public final static String PROPERTY_HOME_PAGE_IS_SHOW = "sys.slot.home_page_is.show";
    // 主机网络连接状态
    public final static String PROPERTY_HOST_NETWORK_STAT = "sys.host.networkstat";

    /**
     * CVTouch是否激活
     */
    public final static String PROPERTY_HAS_ACTIVATE = "persist.sys.has.activate";

    /**
     * Runtime key, reset on every boot.
     */
    public static final String PROPERTY_HAS_INSTALL_YUN_ZHI_JIA = "sys.has.yzj";
    /**
     * Named PROPERTY_ but carries persist., so the value survives a reboot.
     */
    public static final String PROPERTY_OTHER_MACHINE_BUILD_VERSION = "persist.sys.other.version";
    /**
     * CVTouch屏保打开
     * <ul>
     * <li>0: 屏保关闭</li>
     * <li>1: 屏保打开</li>
     * </ul>
     */
    public static final String PERSIST_SCREEN_SAVER_ENABLE = "persist.sys.screensaver.enable";

    /**
     * CVTouch自动休眠打开
     * <ul>
     * <li>0: 自动休眠关闭</li>
     * <li>1: 自动休眠打开</li>
     * </ul>
     */
    public static final String PERSIST_AUTO_SLEEP_ENABLE = "persist.sys.auto_sleep.enable";

    /**
     * Persisted key; the value survives reboots.
     */
    public static final String PERSIST_SOURCE_IN_TV = "persist.sys.intv";

    /** 设置时区key */
    public final static String PERSIST_TIMEZONE = "persist.sys.timezone";

    /**
     * Named PROPERTY_ but carries persist., so it is kept across reboots.
     */
    public final static String PROPERTY_DEFAULT_DEVICE_NAME = "persist.sys.default.device.name";

    /**
     * ro. key, set once at boot, so code can only read it.
     */
    public final static String PROPERTY_CUSTOMER_NAME = "ro.customer.name";

    /**
     * The standard Android build property for the product brand, read-only at runtime.
     */
    public final static String PROPERTY_CUSTOMER_BRAND = "ro.product.brand";

    /** 设置时区默认值 */
    public final static String VALUE_DEFAULT_TIMEZONE = "";

    /** 设置语言ID */
    public final static String PERSIST_LANGUAGE = "persist.sys.language";

    /**
     * Runtime sys. key, reset on reboot.
     */
    public final static String SYS_MEETING_IN_SYNC = "sys.meeting.insync";

    // syviza board type define
    public final static String RO_BOARD_TYPE = "ro.cvte.ic";

    /** RO.Build.Version.Time */
    public final static String RO_BUILD_VERSION = "ro.build.version.time";

    /**
     * Read-only key, distinct from RO_BUILD_VERSION above even though both concern build time.
     */
    public final static String RO_BUILD_TIME = "ro.cvte.buildTime";

    /**
     * Read-only key; VALUE_DEFAULT_UWST_SUPPORT below is the int default declared alongside it.
     */
    public final static String RO_UWST_SUPPORT = "ro.cvte.uwst.support";

    /** default uwst support */
    public final static int VALUE_DEFAULT_UWST_SUPPORT = 0;

    /** hostAPD ID */
    public final static String VALUE_HOSTAPD_INIT = "hostapd_init";

    /** hostapd_ap service state */
    public final static String PERSIST_AP_INIT_SVC_HOSTAPD_AP = "init.svc.hostapd_ap";

    /**
     * Writing a service name to ctl.start asks Android init to start that service; despite the
     * PERSIST_ prefix nothing here is persisted.
     */
    public final static String PERSIST_CTL_START = "ctl.start";

    /**
     * Counterpart of PERSIST_CTL_START: writing a service name here asks init to stop that
     * service.
     */
    public final static String PERSIST_CTL_STOP = "ctl.stop";

    /**
     * A value, not a key, in the same service-name form as VALUE_HOSTAPD_INIT.
     */
    public final static String VALUE_DHCPD_AP = "dhcpd_ap";

    /**
     * No persist. prefix, so the interface name lasts only until reboot.
     */
    public final static String PERSIST_AP_INTERFACE = "wifi.ap.interface";

    /** wlan1 sysfs folder */
    public final static String FOLDER_WLAN1 = "/sys/class/net/wlan1/";

    /**
     * Persisted AP host IP, stored as a string under the same persist.sys.uwsd. prefix as the
     * force-touch keys below.
     */
    public final static String PERSIST_AP_IP = "persist.sys.uwsd.host_ip";

    /**
     * Lower bound of the AP DHCP range; the upper bound is the separate key PERSIST_DHCP_END_IP.
     */
    public final static String PERSIST_DHCP_START_IP = "persist.sys.ap.dhcp.start_ip";

    public final static String PERSIST_DHCP_END_IP = "persist.sys.ap.dhcp.end_ip";

    /**
     * Lease, gateway and both range keys sit under persist.sys.ap.dhcp., so all four keep their
     * values across reboots.
     */
    public final static String PERSIST_DHCP_LEASE = "persist.sys.ap.dhcp.lease";

    public final static String PERSIST_DHCP_GATEWAY = "persist.sys.ap.dhcp.gateway";

    /**
     * The int states declared with it are VALUE_AP_STAT_OFF (0) and VALUE_AP_STAT_ON (1).
     */
    public final static String PERSIST_AP_STAT = "persist.sys.ap_stat";

    /**
     * Both force-touch keys share the persist.sys.uwsd. prefix with PERSIST_AP_IP.
     */
    public final static String PERSIST_CONFIG_FORCE_TOUCH_CHANNELS = "persist.sys.uwsd.force.channels";

    public final static String PERSIST_CONFIG_FORCE_TOUCH = "persist.sys.uwsd.force.touch";

    public final static String PERSIST_AP_SECURE_TYPE = "persist.sys.ap.secure_type";

    /**
     * Persisted switch for hiding the SSID, separate from the SSID key itself.
     */
    public final static String PERSIST_AP_SSID_HIDE = "persist.sys.ap_ssid.hide";

    public final static String PERSIST_AP_SSID = "persist.sys.ap.ssid";

    /**
     * Same key string as PERSIST_AP_PASSWD below, so both constants address one property and a
     * write through either is seen by both.
     */
    public final static String PERSIST_AP_PASSWORD = "persist.sys.ap.pswd";

    /** ap password */
    public final static String PERSIST_AP_PASSWD = "persist.sys.ap.pswd";
    /**
     * Holds a band index: VALUE_AP_FREQ_2G4 (0) or VALUE_AP_FREQ_5G (1);
     * VALUE_DEFAULT_AP_FREQ_INDEX is 0, so the default is 2.4G.
     */
    public final static String PERSIST_AP_FREQ_INDEX = "persist.sys.ap_freq.index";

    /**
     * AP无线频段：5G
     */
    public final static int VALUE_AP_FREQ_5G = 1;

    /**
     * AP无线频段：2.4G
     */
    public final static int VALUE_AP_FREQ_2G4 = 0;

    /**
     * AP模式：5G
     */
    public final static String VALUE_AP_MODE_5G = "5g";

    /**
     * AP模式：2.4G
     */
    public final static String VALUE_AP_MODE_2G4 = "2g4";
    /** AP default ap config */
    public final static int VALUE_DEFAULT_AP_FREQ_INDEX = 0;
    /** hostAPD running */
    public final static String VALUE_AP_RUNNING = "running";
    /** AP status off */
    public final static int VALUE_AP_STAT_OFF = 0;

    /** AP status start */
    public final static int VALUE_AP_STAT_ON = 1;

    /** default ap ssid */
    public final static String VALUE_DEFAULT_AP_SSID = "";

    /** default ap password */
    public final static String VALUE_DEFAULT_AP_PASSWORD = "";

    /** auto switching channel off */
    public final static int VALUE_AUTO_SWITCH_CHANNEL_OFF = 0;

    /** auto switching channel on */
    public final static int VALUE_AUTO_SWITCH_CHANNEL_ON = 1;

    /** auto switching channel select */
    public final static int VALUE_AUTO_SWITCH_CHANNEL_SELECT = 2;

    /** default current channel */
    public final static String VALUE_DEFAULT_CURRENT_CHANNEL = "ANDROID_SLOT";

    /** custom theme on state */
    public final static String PROPERTY_THEME_STATE = "persist.sys.theme.state";

    /** current wallpaper */
    public final static String PROPERTY_CURRENT_WALLPAPER = "persist.sys.current.wallpaper";

    /** boot silence */
    public final static String PERSIST_BOOT_SILENCE = "persist.sys.boot.silence";

    /** swst pin code */
    public final static String PROPERTY_SWST_PIN_CODE = "persist.swst.pincode";

    /** 智能笔模块的状态 */
    public final static String PROPERTY_SMART_PEN_MODEL_STATE = "persist.sys.smart.pen.model";

    /** default Ethenet mac address */
    public static final String VALUE_DEFAULT_ETH_MAC = "";

    /** default ip address */
    public static final String VALUE_DEFAULT_IP = "0.0.0.0";

    /** 智能笔状态显示 */
    public final static String SYS_SMARTPEN_STATUS = "sys.smartpen.status";

    /** 保存以太网MAC地址 */
    public final static String PERSIST_ETH_MAC = "persist.sys.eth0.mac";

    /**
     * Both remote-control keys are persisted under persist.sys.rc.
     */
    public static final String PROPERTY_REMOTE_CONTROL_TRANSFER_KEY = "persist.sys.rc.transfer.key";

    public static final String PROPERTY_REMOTE_CONTROL_INSTALL_STATE = "persist.sys.rc.install.state";

    /**
     * Runtime sys. key, reset on reboot.
     */
    public static final String PROPERTY_ENABLE_PC_CHANGE_TOUCH_MODE = "sys.enable.pc.change.touch.mode";
    /**
     * Runtime DMZ state; not kept across reboots.
     */
    public static final String PROPERTY_IS_DMZ_ENABLED = "sys.net.dmz.state";
    /** Ethenet network enable */
    public static final String PROPERTY_ETHERNET_ENABLE = "persist.sys.ethernet.enable";

    /** 升级包是否已下载 */
    public static final String PROPERTY_PERSIST_HAS_DOWNLOADED_UPGRADE = "persist.sys.downloaded.upgrade";

    /** call touch menu */
    public static final String TOUCHEMENU_CALL_FROM_BUTTON_STRING = "persist.sys.toumenu.call";

    /** call slidebar */
    public static final String PROPERTY_SLIDE_BAR_STATUS = "sys.slidebar.show";
    /** call smart pen toolbar */
    public static final String PROPERTY_SMART_TOOLBAR_STATUS = "persist.sys.cvte.SmartToolbar";
    /**
     * Runtime sys. key, unlike PROPERTY_SMART_TOOLBAR_STATUS above, which is persisted.
     */
    public static final String SYS_TOOLBAR_MARK_STATUS = "sys.toolbar.mark.show";

    /** mail service enable */
    public static final String PROPERTY_ENABLE_MAIL_SERVICE = "persist.sys.enable.mail.service";
    /** shutdown after upgrade */
    public static final String PERSIST_SHUTDOWN_AFTER_UPGRADE = "persist.sys.shutdown.upgrade";

    /** CVTouch是否激活 */
    public static final String PERSIST_SYVIZA_ACTIVATE = "persist.sys.syviza.activate";

    /**
     * Persisted 3D mode key.
     */
    public final static String PERSIST_3D_MODE = "persist.sys.3d.mode";

    /** Timer状态 */
    public final static String PROPERTY_TIMER_STAT = "sys.timer.stat";

    /** 屏幕待机模式, SLEEP, SCREENSAVER */
    public static final String PROPERTY_SCREEN_STANDBY_MODE = "persist.sys.standby.mode";

    /** 日志开启状态 */
    public final static String PERSIST_LOG_CONTROL = "persist.sys.log.on";

    // 升级包是否已下载
    public final static String PERSIST_UPGRADE_HAS_DOWNLOADED = "persist.sys.downloaded.upgrade";

    /** 进入屏保时间 */
    public final static String PROPERTY_SCREEN_SAVE_TIME = "persist.sys.screen.time";

    /** 休眠时间 */
    public final static String PROPERTY_SLEEP_TIME = "persist.sys.sleep.time";

    /** slot休眠时间 */
    public final static String PROPERTY_SLOT_SLEEP_TIME = "persist.sys.slot.sleep.time";

    /** 安全模式 */
    public final static String PERSIST_REBOOT_SAFEMODE = "persist.sys.safemode";

    /** 互控OTA主机是否需要升级 */
    public static final String PERSIST_MUTUAL_OTA_HOST_NEED_UPDATE = "persist.sys.ota.host_update";

    /** 隐私条款是否通过 */
    public static final String PROPERTY_PRIVACY_STATUS = "persist.sys.privacy";

    /** 国家 */
    public final static String PERSIST_COUNTRY = "persist.sys.country";

    /**
     * Persisted key naming the Dalvik VM library.
     */
    public final static String PERSIST_DALVIK_VM_LIB = "persist.sys.dalvik.vm.lib";

    /**
     * Two persisted profiler settings; the _ms suffix marks the first as a value in milliseconds.
     */
    public final static String PERSIST_PROFILER_MS = "persist.sys.profiler_ms";
    public final static String PERSIST_PROFILER_DEPTH = "persist.sys.profiler_depth";
    /**
     * Persisted hardware UI switch.
     */
    public static final String PERSIST_HARDWARE_UI = "persist.sys.ui.hw";

    // 设置StrictMode的visual boolean值
    public final static String PERSIST_STRICT_MODE_VISUAL = "persist.sys.strictmode.visual";

    // 设置StrictMode的disable boolean值
    public final static String PERSIST_STRICT_MODE_ENABLE = "persist.sys.strictmode.disable";

    // 设置自动亮度的k值
    public final static String PERSIST_AUTO_BRIGHT_K_VALUE = "persist.sys.bright.auto.K.value";

    // 设置自动亮度的A值
    public final static String PERSIST_AUTO_BRIGHT_A_VALUE = "persist.sys.bright.auto.A.value";

    /**
     * The VALUE_AUTO_SWITCH_CHANNEL_* ints declared above are OFF = 0, ON = 1 and SELECT = 2.
     */
    public final static String SYSTEM_PROPERTY_AUTO_SWITCH_CHANNLE = "persist.sys.auto.switch.channel";

    /**
     * 设置手动强制信号源
     * <ul>
     * <li>0: 不进行强制信号源</li>
     * <li>1: 当前包强制信号源</li>
     * </ul>
     */
    public static final String PERSIST_SOURCE_FORCE_ENABLE = "persist.sys.forcechannel";

    /** 强制信号源的值 见{@link ISystemConstants} CHANNEL_* */
    public static final String PERSIST_SOURCE_FORCE_CHANNEL_VALUE = "persist.sys.forcechannel.value";

}
