/*
 * Wraps Android system properties in typed static getters and setters, so device settings, hotspot
 * configuration, feature flags and status markers are all read and written in one place. Most
 * methods touch a single key. Some keys are shared: the hotspot switch and its running state, the
 * mutual-control status read with two different defaults, and a three-bit privacy mask that each
 * setter updates by reading and rewriting the whole value. Getters fall back to a default when a
 * key is unset. Booleans are written as the text true or false, and keys under persist survive a
 * reboot while sys keys do not. One method checks a sysfs path instead, one asks init to start
 * services, and the default device name is generated once and then stored.
 */
package com.syviza.commons.constant;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

/**
 * All members are static; the class only converts between Java types and the string values held in
 * the property store.
 */
public class PropertyHelper {

    /**
     * Android 版本更新时间
     */
    public static String getBuildTime() {
        // ro keys are fixed at build time; get without a default returns an empty string when the
        // key is absent, so callers should expect that rather than null.
        return SystemProperties.get("ro.cvte.buildTime");
    }

    /**
     * 系统版本号
     */
    public static String getBuildVersion() {
        return SystemProperties.get("ro.build.version.time");
    }

    /**
     * 主板IC型号
     */
    public static String getBoardType() {
        return SystemProperties.get("ro.cvte.ic");
    }

    /**
     * 判断wlan1（支持热点功能的wlan）是否存在
     */
    public static boolean isWlanDriverExists() {
        // Looks for the interface's directory under sysfs rather than a property, so the result
        // reflects whether the kernel currently exposes that network interface.
        File wlan1 = new File("/sys/class/net/wlan1/");
        return wlan1.exists();
    }

    /**
     * 验证AP热点开关是否打开（开关的意思，系统重启不会改变）
     */
    public static boolean isAPOn() {
        // Only an exact 1 counts as on.
        return getAPStatus() == 1;
    }

    /**
     * 验证AP是否ON
     */
    public static boolean isAPRunning() {
        // init publishes each service's state under init.svc plus the service name; only the exact
        // string running counts, and the empty default makes an unset key read as not running.
        // This can differ from isAPOn, which reports the stored switch even if the service has
        // stopped.
        return SystemProperties.get("init.svc.hostapd_ap", "").equals("running");
    }

    /**
     * 0：关闭/off； 1：打开/on
     */
    public static int getAPStatus() {
        // getInt returns the default 0 both when the key is unset and when its text is not a
        // number, so either case reads as off.
        return SystemProperties.getInt("persist.sys.ap_stat", 0);
    }

    /**
     * 获取 WLAN AP SSID
     */
    public static String getAPSSID() {
        return SystemProperties.get("persist.sys.ap.ssid", "");
    }

    /**
     * 获取 WLAN AP 密码
     */
    public static String getAPPassword() {
        return SystemProperties.get("persist.sys.ap.pswd", "");
    }

    /**
     * 获取 AP频率
     * 2.4G：0
     * 5G：1
     * 2.4G 5G:2
     */
    public static int getAPFreq() {
        // An unset key reads as 0, the 2.4G-only index in the table above.
        return SystemProperties.getInt("persist.sys.ap_freq.index", 0);
    }

    /* 是否开启AP热点隐藏 */
    public static void setSsidHideValue(boolean pSsidHideValue) {
        // Concatenating with an empty string writes true or false, which getSsidHideValue reads
        // back through getBoolean.
        SystemProperties.set("persist.sys.ap_ssid.hide", pSsidHideValue + "");
    }

    /* 获取热点隐藏、或者是显示值 */
    public static boolean getSsidHideValue(boolean pDefaultValue) {
        // The caller's default is used only when the key is unset or holds a value getBoolean
        // cannot parse.
        return SystemProperties.getBoolean("persist.sys.ap_ssid.hide", pDefaultValue);
    }

    /**
     * 获取 AP模式
     * wpa:0
     * wpa2:1
     * wpa + wpa2:2
     */
    public static String getAPMode() {
        return SystemProperties.get("wlan.ap_mode", "");
    }

    /**
     * 设置 AP模式
     * pIsPassword 为 true 时总是写入，否则仅在模式变化时写入
     */
    public static void setAPMode(String pAPMode, boolean pIsPassword) {
        // With pIsPassword false, a mode equal to the stored one is not rewritten; getAPMode gives
        // an empty string when unset, so any non-empty mode is written the first time. Passing
        // true forces the write even when the value is unchanged.
        if (pIsPassword || !getAPMode().equals(pAPMode)) {
            SystemProperties.set("wlan.ap_mode", pAPMode);
        }
    }

    /**
     * 开启AP热点
     */
    public static void startAP() {
        // Setting ctl.start asks init to start the named service; the hotspot daemon is requested
        // before the hotspot's DHCP service, and isAPRunning can be checked afterwards to see
        // whether the daemon came up.
        SystemProperties.set("ctl.start", "hostapd_init");
        SystemProperties.set("ctl.start", "dhcpd_ap");
    }

    /*
     * 设置和判断是否激活过CVTouch平台
     * */
    public static void setSyviZaActive(boolean pActive) {
        // Stored under persist, so the activation flag outlives reboots; isSyviZaActive reads
        // false until it has been set.
        SystemProperties.set("persist.sys.syviza.activate", "" + pActive);
    }

    public static boolean isSyviZaActive() {
        return SystemProperties.getBoolean("persist.sys.syviza.activate", false);
    }

    public static void setMeetingSyncStatus(boolean isSync) {
        // sys keys are cleared on reboot, so after a restart isInMeetingSync reports false until
        // this is called again.
        SystemProperties.set("sys.meeting.insync", "" + isSync);
    }

    public static boolean isInMeetingSync() {
        return SystemProperties.getBoolean("sys.meeting.insync", false);
    }

    public static void setAutoSleep(boolean pAutoSleep) {
        SystemProperties.set("persist.sys.auto_sleep.enable", "" + pAutoSleep);
    }

    public static boolean isAutoSleep() {
        // Unlike most flags here, auto sleep defaults to true, so an unset key means enabled.
        return SystemProperties.getBoolean("persist.sys.auto_sleep.enable", true);
    }

    public static void setScreensaver(boolean pIsScreensaver) {
        SystemProperties.set("persist.sys.screensaver.enable", "" + pIsScreensaver);
    }

    public static boolean isScreensaver() {
        return SystemProperties.getBoolean("persist.sys.screensaver.enable", false);
    }

    public static void setADBControl(boolean pIsADBControl) {
        SystemProperties.set("persist.sys.adbd.on", "" + pIsADBControl);
    }

    public static boolean isADBControl() {
        return SystemProperties.getBoolean("persist.sys.adbd.on", false);
    }

    public static void setLogControl(boolean pIsLogControl) {
        SystemProperties.set("persist.sys.log.on", "" + pIsLogControl);
    }

    public static boolean isLogControl() {
        return SystemProperties.getBoolean("persist.sys.log.on", false);
    }

    /**
     * 自定义 Mac 地址 初始化
     */
    public static String getEthMAC() {
        return SystemProperties.get("persist.sys.eth0.mac", "");
    }

    /**
     * 设置开机静音
     */
    public static void setBootSilence(boolean enable) {
        SystemProperties.set("persist.sys.boot.silence", "" + enable);
    }

    public static boolean isBootSilence() {
        return SystemProperties.getBoolean("persist.sys.boot.silence", false);
    }

    public static void setUsbAuthorityEnable(boolean enable) {
        SystemProperties.set("persist.sys.usb.enable", "" + enable);
    }

    public static boolean getUsbAuthorityEnable() {
        return SystemProperties.getBoolean("persist.sys.usb.enable", false);
    }

    public static void setAppAuthorityEnable(boolean enable) {
        SystemProperties.set("persist.sys.app.enable", "" + enable);
    }

    public static boolean getAppAuthorityEnable() {
        return SystemProperties.getBoolean("persist.sys.app.enable", false);
    }

    public static void setHasDownloadedUpgrade(boolean enable) {
        // This flag and the one set by setShutdownAfterUpgrade persist, so they stay set across
        // reboots until false is written.
        SystemProperties.set("persist.sys.downloaded.upgrade", "" + enable);
    }

    public static boolean hasDownloadedUpgrade() {
        return SystemProperties.getBoolean("persist.sys.downloaded.upgrade", false);
    }

    public static void setShutdownAfterUpgrade(boolean enable) {
        SystemProperties.set("persist.sys.shutdown.upgrade", "" + enable);
    }

    public static boolean shutdownAfterUpgrade() {
        return SystemProperties.getBoolean("persist.sys.shutdown.upgrade", false);
    }

    /*
     *  设置固件是否需要更新
     * */
    public static void setHostNeedUpdateValue(boolean pNeedUpdate) {
        SystemProperties.set("persist.sys.ota.host_update", "" + pNeedUpdate);
    }

    /*
     *  获取固件是否需要更新
     * */
    public static boolean getHostNeedUpdateValue() {
        return SystemProperties.getBoolean("persist.sys.ota.host_update", false);
    }

    /* 设置MControl 当前状态 */
    public static void setMutualControlIsConnect(boolean isStart) {
        /* 1 代表已连接 */
        if (isStart) {
            // Written as 1 or 0 rather than true or false because both readers parse this key with
            // getInt.
            SystemProperties.set("sys.MControl.status", "1");
        } else {
            SystemProperties.set("sys.MControl.status", "0");
        }
    }

    /* 获取MControl 连接状态 */
    public static boolean mutualControlIsConnect() {
        /* 是否连接 */
        int mutualConncet = SystemProperties.getInt("sys.MControl.status", 0);
        // Unset and 0 both read as not connected.
        return 1 == mutualConncet;
    }

    /*
     * 判断 MControl 目前是否已经开启
     * */
    public static boolean mutualControlIsStart() {
        /* 值 0（停止）， 1（已连接）， 未设置时为 -1（未开启） */
        int mutualControlIsStart = SystemProperties.getInt("sys.MControl.status", -1);
        // Reads the same key as mutualControlIsConnect but with -1 as the default, so it separates
        // never set (false) from 0 or 1 (both true). Because the key is under sys, it returns to
        // unset after a reboot, and this method then returns false.
        return mutualControlIsStart != -1;
    }

    /**
     * 屏幕处于待机模式的方式
     */
    public static int getStandbyMode() {
        // Unset reads as mode 0; setStandbyMode stores the number as decimal text so that getInt
        // can parse it back.
        return SystemProperties.getInt("persist.sys.standby.mode", 0);
    }

    public static void setStandbyMode(int pStandbyMode) {
        SystemProperties.set("persist.sys.standby.mode", String.valueOf(pStandbyMode));
    }

    /**
     * 如果返回为 true，则说明是 syviza 的客户
     */
    public static boolean isSyvizaCustomer() {
        String customerName = SystemProperties.get("ro.product.brand", "");
        // Exact, case-sensitive comparison; an unset brand gives an empty string and so false.
        // getCustomerName returns the same key unchanged.
        return "syviza".equals(customerName);
    }

    /*
     * 获取客户名称
     * */
    public static String getCustomerName() {
        return SystemProperties.get("ro.product.brand", "");
    }

    /**
     * 如果返回为 true，则说明是 synevel 的客户
     */
    public static boolean isSynevelCustomer() {
        // This uses ro.customer.name, not ro.product.brand like isSyvizaCustomer.
        return "synevel".equals(getSecondCustomerName());
    }

    /**
     * 根据 build 中的 ro.customer.name 判断客户
     */
    public static String getSecondCustomerName() {
        return SystemProperties.get("ro.customer.name", "");
    }

    public static String getOtherMachineBuildVersion() {
        return SystemProperties.get("persist.sys.other.version");
    }

    /**
     * 设置双系统机器中另一个系统机器的版本号
     */
    public static void setOtherMachineBuildVersion(String version) {
        SystemProperties.set("persist.sys.other.version", version);
    }

    /* 设置侧边工具栏显示或隐藏 */
    public static void setSlidebarShowStatus(boolean slidebar_show) {
        SystemProperties.set("sys.slidebar.show", "" + slidebar_show);
    }

    public static boolean getSlidebarShowStatus() {
        return SystemProperties.getBoolean("sys.slidebar.show", false);
    }

    /**
     * 设置手机连接触摸屏一键会议的时候，是会主动唤起来电 App 还是 首先判断连接的热点名称为
     * SYNEVEL-? or SyviZa-? 然后询问用户是否唤起来电 App。
     *
     * @param call_enabled true 为主动打开来电 App 。 false 默认先询问用户。
     */
    public static void setAllowTouchMenuSwipeCall(boolean call_enabled) {
        SystemProperties.set("persist.sys.toumenu.call", "" + call_enabled);
    }

    /*
     *  以太网是否可用标示位
     * */
    public static void setEthernetEnable(boolean pEthernetEnable) {
        SystemProperties.set("persist.sys.ethernet.enable", "" + pEthernetEnable);
    }

    /*
     *  用于判断以太网是否处于可用状态
     * */
    public static boolean ethernetIsEnable() {
        return SystemProperties.getBoolean("persist.sys.ethernet.enable", true);
    }

    /*
     *  设置当前通道
     * */
    public static void setCurrenChannel(String channel) {
        SystemProperties.set("sys.channel.current", channel);
    }

    /**
     * Get the current channel
     */
    public static String getCurrenChannel() {
        // Falls back to ANDROID_SLOT when nothing has been set since boot, because sys keys do not
        // persist.
        return SystemProperties.get("sys.channel.current",
                "ANDROID_SLOT");
    }

    public static String getRemoteControlKey() {
        return SystemProperties.get("persist.sys.rc.transfer.key", "");
    }

    public static void setRemoteControlKey(String pTransferKey) {
        SystemProperties.set("persist.sys.rc.transfer.key", pTransferKey);
    }

    /*
     *  游戏手柄是否移动过安装盒
     * */
    public static boolean getRemoteControlShuckInstallState() {
        return SystemProperties.getBoolean("persist.sys.rc.install.state", false);
    }

    public static void setRemoteControlShuckInstallState(boolean pInstalled) {
        SystemProperties.set("persist.sys.rc.install.state", Boolean.toString(pInstalled));
    }

    /*
     * 判断是否设置过主题
     * */
    public static boolean getThemeState() {
        return SystemProperties.getBoolean("persist.sys.theme.state", false);
    }

    public static void setThemeState(boolean pState) {
        SystemProperties.set("persist.sys.theme.state", Boolean.toString(pState));
    }

    public static String getCurrentWallpaper() {
        return SystemProperties.get("persist.sys.current.wallpaper", "");
    }

    public static void setCurrentWallpaper(String pWallpaper) {
        SystemProperties.set("persist.sys.current.wallpaper", pWallpaper);
    }

    /*
     *  获取默认 DeviceName
     * */
    public static final String DEFAULT_DEVICE_NAME_PREFIX = "SYNEVEL-";

    public static String getDefaultDeviceName() {
        // Reads the stored name first, so the random suffix is generated only once and later calls
        // return the same name.
        String defaultDeviceName = SystemProperties.get("persist.sys.default.device.name");
        // TextUtils.isEmpty treats both null and an empty string as missing, so an unset key
        // triggers generation.
        if (TextUtils.isEmpty(defaultDeviceName)) {
            // This gives "SYNEVEL-" plus three random characters, for example "SYNEVEL-4QZ".
            defaultDeviceName = DEFAULT_DEVICE_NAME_PREFIX + getStringRandom(3);
            // Persisting the generated name keeps it stable across calls and reboots; without this
            // write, every call would produce a new name.
            SystemProperties.set("persist.sys.default.device.name", defaultDeviceName);
        }
        return defaultDeviceName;
    }

    /**
     * String类型生成指定位数的随机数（数字或者大写字母）
     *
     * @param length 长度
     */
    private static String getStringRandom(int length) {
        // Builds the result by string concatenation; a length of 0 or less skips the loop and
        // returns an empty string.
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // 生成字母或者数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) { // 生成大写字母
                // 65 is the code of A, so nextInt(26) in 0..25 maps to A..Z; a draw of 3 gives 68,
                // the letter D.
                val += (char) (random.nextInt(26) + 65);
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 生成数字
                // Together the two branches cover both values of charOrNum, so each iteration adds
                // exactly one character.
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /*
     *  单槽模式下 白板 休眠 时间
     * */
    public static int getSlotSleepTime() {
        // The default 10 * 60 * 1000 = 600000 is ten minutes in milliseconds; setSlotSleepTime
        // stores the value as decimal text.
        return SystemProperties.getInt("persist.sys.slot.sleep.time", 10 * 60 * 1000);
    }

    public static void setSlotSleepTime(int pTime) {
        SystemProperties.set("persist.sys.slot.sleep.time", "" + pTime);
    }

    /*
     *  多槽模式下，用于设置休眠时间，如果没有设置过，默认为 10 分钟
     * */
    public static int getSleepTime() {
        return SystemProperties.getInt("persist.sys.sleep.time", 10 * 60 * 1000);
    }

    /**
     * ro.*** 系列的值不允许 set。 获取 运行app 的屏幕唤醒时间
     * 锁定屏幕时间
     */
    public static int getScreenSaveTime() {
        // An unset key reads as -1, which lets callers tell never set apart from any stored time.
        return SystemProperties.getInt("persist.sys.screen.time", -1);
    }

    public static void setSleepTime(int pTime) {
        SystemProperties.set("persist.sys.sleep.time", "" + pTime);
    }

    public static void setScreenSaveTime(int pTime) {
        SystemProperties.set("persist.sys.screen.time", "" + pTime);
    }

    /**
     * 获取文件管理器文件排序方式
     */
    public static String getFinderFileSortMode() {
        // Defaults to name; the setter accepts any string, and only the four modes listed on
        // setFinderFileSortMode are documented.
        return SystemProperties.get("sys.finder.sort.mode", "name");
    }

    /**
     * 设置文件管理器文件排序方式
     * access: 最近访问排序
     * created: 创建时间排序
     * name: 名称排序
     * sized: 大小排序
     */
    public static void setFinderFileSortMode(String mode) {
        SystemProperties.set("sys.finder.sort.mode", mode);
    }

    public static void setTimerStat(boolean pTimerStat) {
        SystemProperties.set("sys.timer.stat", "" + pTimerStat);
    }

    public static boolean getTimerStat() {
        return SystemProperties.getBoolean("sys.timer.stat", false);
    }

    /**
     * 用于判断单槽 首页是否正在显示
     */
    public static boolean slotHomePageIsShowing() {
        // Only read here; nothing in this class writes this key, and because it is a sys key it
        // reads false after a reboot.
        return SystemProperties.getBoolean("sys.slot.home_page_is.show", false);
    }

    /**
     * 发送白板清除后的标志位
     * 主要用于清屏后，下次休眠唤醒后即清除缓存图片，并标志该位。
     */
    public static void setCleanedWhiteboard(boolean clean) {
        SystemProperties.set("persist.sys.cleaned.whiteboard", Boolean.toString(clean));
    }

    /**
     * 从系统属性中获取白板是否已完成清屏功能
     * 主要用于清屏后，下次休眠唤醒后即清除缓存图片，并标志该位。
     */
    public static boolean getCleanedWhiteboard() {
        return SystemProperties.getBoolean("persist.sys.cleaned.whiteboard", false);
    }

    /**
     * 自动切换标记: 系统属性中获取随机切换该属性值。
     * 0：随机切换
     * 1：pc
     * 2：最后一个
     * 3：压缩投屏
     * 4：一键会议
     * 5：书写
     *
     * @param mode 历史模式
     */
    public static void setAutoChannelSwitch(int mode) {
        // Stored as decimal text of the mode number; getAutoChannelSwitch reads an unset or
        // unparsable value as 0, random switching.
        SystemProperties.set("persist.sys.auto.switch.channel", Integer.toString(mode));
    }

    /**
     * 0：随机切换
     * 1：pc
     * 2：最后一个
     * 3：压缩投屏
     * 4：一键会议
     * 5：书写
     *
     * @return 模式
     */
    public static int getAutoChannelSwitch() {
        return SystemProperties.getInt("persist.sys.auto.switch.channel", 0);
    }

    public static void setToolbarMarkStatus(boolean open) {
        SystemProperties.set("sys.toolbar.mark.show", "" + open);
    }

    public static boolean getToolbarMarkStatus() {
        // Defaults to true, so the mark toolbar counts as shown until it is set otherwise.
        return SystemProperties.getBoolean("sys.toolbar.mark.show", true);
    }

    private static boolean isAllow(int index) {
        /*
         * 当 persist.sys.privacy 第一位为 1 时，允许拍照
         * 当 persist.sys.privacy 第二位为 1 时，允许语音唤醒
         * 当 persist.sys.privacy 第三位为 1 时，允许语音助手
         *
         * */
        int value = SystemProperties.getInt("persist.sys.privacy", 0);
        // Shifts the requested bit down to position 0 and masks it. For a value of 5 (binary 101),
        // indexes 0 and 2 give true and index 1 gives false. An unset key reads as 0, which denies
        // all three.
        return ((value >> index) & 0x1) == 1;
    }

    public static boolean isAllowTakePhoto() {
        return isAllow(ALLOW_TAKE_PHOTO_BIT);
    }

    public static void setAllowTakePhoto(boolean pAllowTakePhoto) {
        // Reads the whole mask and writes it back, so the other two bits are kept.
        int privacy = SystemProperties.getInt("persist.sys.privacy", 0);
        if (pAllowTakePhoto) {
            // OR with 1 sets bit 0; starting from 6, this gives 7.
            privacy = (privacy | 1); // 允许拍照
        } else {
            // AND with 0x6 keeps only bits 1 and 2, clearing bit 0 and any higher bits; 7 becomes
            // 6.
            privacy = (privacy & 0x6); // 禁止拍照
        }
        SystemProperties.set("persist.sys.privacy", "" + privacy);
    }

    /* 拍照 */
    public static final int ALLOW_TAKE_PHOTO_BIT = 0;
    /* 语音唤醒 */
    public static final int ALLOW_VOICE_WAKE_UP_BIT = 1;
    /* 语音助手 */
    public static final int ALLOW_VOICE_ASSISTANT_BIT = 2;

    public static boolean isAllowVoiceWakeUp() {
        return isAllow(ALLOW_VOICE_WAKE_UP_BIT);
    }

    public static void setAllowVoiceWakeUp(boolean pAllowTakePhoto) {
        int privacy = SystemProperties.getInt("persist.sys.privacy", 0);
        if (pAllowTakePhoto) {
            // OR with 0x2 sets bit 1; starting from 5 (binary 101), this gives 7.
            privacy = (privacy | 0x2); // 允许语音唤醒
        } else {
            // AND with 0x5 keeps bits 0 and 2; 7 becomes 5.
            privacy = (privacy & 0x5); // 禁止语音唤醒
        }
        SystemProperties.set("persist.sys.privacy", "" + privacy);
    }

    public static boolean isAllowVoiceAssistant() {
        return isAllow(ALLOW_VOICE_ASSISTANT_BIT);
    }

    public static void setAllowVoiceAssistant(boolean pAllowVoiceAssistant) {
        int privacy = SystemProperties.getInt("persist.sys.privacy", 0);
        if (pAllowVoiceAssistant) {
            // OR with 0x4 sets bit 2; 3 becomes 7.
            privacy = (privacy | 0x4); // 允许语音助手
        } else {
            // AND with 0x3 keeps bits 0 and 1; 7 becomes 3.
            privacy = (privacy & 0x3); // 禁止语音助手
        }
        SystemProperties.set("persist.sys.privacy", "" + privacy);
    }

    /* 获取网卡的 IP 地址*/
    public static String getHostIp() {
        return SystemProperties.get("sys.host.ip");
    }

    /* 获取网络类型 */
    public static String getHostNetWorkType() {
        return SystemProperties.get("sys.host.NetWorkType");
    }

    /* 判断触摸屏网络是否已经连接 */
    public static boolean isHostNetworkConnected() {
        final String ip = getHostIp();
        final String netWorkType = getHostNetWorkType();
        if (TextUtils.isEmpty(netWorkType) || TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)) {
            return false;
        }
        return true;
    }

    /**
     * PC 切换到触摸模式
     * 默认开启。 false：关闭。
     *
     * @param pState true or false
     */
    public static void setEnablePCChangeTouchMode(boolean pState) {
        SystemProperties.set("sys.enable.pc.change.touch.mode", "" + pState);
    }

    public static boolean isEnablePCChangeTouchMode() {
        // Defaults to true, so the feature is on unless switched off; the key is under sys, so a
        // stored false is lost on reboot.
        return SystemProperties.getBoolean("sys.enable.pc.change.touch.mode", true);
    }

    /**
     * 盒子针对智慧笔进行书写功能优化
     *
     * @param pState true 进入智慧笔模式 false 不是智慧笔模式
     */
    public static void setEnableSmartPenModel(boolean pState) {
        SystemProperties.set("persist.sys.smart.pen.model", "" + pState);
    }

    public static boolean isEnableSmartPenModel() {
        return SystemProperties.getBoolean("persist.sys.smart.pen.model", false);
    }

    /**
     * 用于书写功能开启光标或画线时是否可以解锁 frameBuffer
     */
    public static boolean canUnLockFramebuffer() {
        // Defaults to true, so unlocking is allowed until setCanUnLockFramebuffer stores false.
        return SystemProperties.getBoolean("sys.can.unlock.framebuffer", true);
    }

    public static void setCanUnLockFramebuffer(boolean canUnLockFramebuffer) {
        SystemProperties.set("sys.can.unlock.framebuffer", "" + canUnLockFramebuffer);
    }

    /**
     * 显示智能笔连接状态
     */
    public static void setShowSmartPen(boolean show) {
        SystemProperties.set("sys.smart.pen.show", "" + show);
    }

    public static boolean isShowSmartPen() {
        return SystemProperties.getBoolean("sys.smart.pen.show", false);
    }

    public static void setEnableMailService(boolean pState) {
        SystemProperties.set("persist.sys.enable.mail.service", "" + pState);
    }

    public static boolean isEnableMailService() {
        return SystemProperties.getBoolean("persist.sys.enable.mail.service", false);
    }

    /**
     * 判断当前云白板 或者 单槽是否已经开启标注模式
     * <p>
     * Cloud: ‘under_mark_mode’
     * Slot: ‘slot_under_mark_mode’
     */
    public static boolean isMarkStartted() {
        // Reads the raw strings and compares them to exactly true, so unlike getBoolean, values
        // such as 1 or yes do not count.
        final String undermark = SystemProperties.get("under_mark_mode", "false");
        final String slotUndermark =
                SystemProperties.get("slot_under_mark_mode", "false");
        // Either mode being active is enough; both keys count as false when unset.
        return "true".equals(undermark) || "true".equals(slotUndermark);
    }

    /**
     * 是否开启我们自己的悬浮工具栏功能
     */
    public static boolean smartToolbarIsEnable() {
        // Defaults to true, so the toolbar is enabled unless false has been stored.
        return SystemProperties.getBoolean("persist.sys.cvte.SmartToolbar", true);
    }

    public static void enableSmartToolbar(boolean enable) {
        SystemProperties.set("persist.sys.cvte.SmartToolbar", Boolean.toString(enable));
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private PropertyHelper() {
    }
}
