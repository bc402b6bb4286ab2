/*
 * Gathers the broadcast action strings, Intent extra keys and small code values that the apps on
 * this system pass to each other, so that senders and receivers share one spelling. Each String is
 * either an action, used to build or filter a broadcast, or an extra key, used to put a value into
 * an Intent or read it back; the int and short String values are what some of those extras carry.
 * None of it runs any logic. The link between apps depends only on the exact characters of each
 * value. Several constants hold the same value, so changing one affects code written against
 * another.
 */
package com.syviza.commons.constant;

/**
 * Every field of an interface is implicitly public, static and final, so each line is a
 * compile-time constant that Java copies into any class that reads it at compile time; a changed
 * value reaches that class only after it is rebuilt. Android compares Intent actions and extra
 * keys as exact, case-sensitive strings, so any app still using the old spelling stops matching
 * once a value here changes.
 */
public interface ICVTouchIntent {

    /************************************************  系统常用广播  **********************************************/

    /**
     * 应用启动 Intent
     */
    String ACTION_SOURCE_START_TV = "android.intent.action.MAIN";

    /**
     * 应用启动 分类
     */
    String CATEGORY_SOURCE_START_TV = "android.intent.category.TV_HOME";

    /**
     * guide中应用退出广播
     */
    String ACTION_GUIDE_APP_EXIT ="com.evrebex.synevel.ACTION_GUIDE_APP_EXIT";

    /**
     * Intent filter for screen's lighten and darken event
     */
    String ACTION_DEVICE_BACK_LIGHT_CONTROL = "android.intent.action.POWERKEYPRESS";

    /**
     * Intent filter to control cpu sleep
     */
    String ACTION_DEVICE_SLEEP_CONTROL = "com.syviza.device.BACK_LIGHT_CONTROL";

    /**
     * 点亮/黑屏
     */
    String EXTRA_DEVICE_BACK_LIGHT_CONTROL = "extra_device_back_light";

    /**
     * Intent set brightness start
     */
    String ACTION_SET_BRIGHTNESS_START = "com.syviza.settings.ACTION_SET_BRIGHTNESS_START";

    /**
     * Intent set brightness end
     */
    String ACTION_SET_BRIGHTNESS_END = "com.syviza.settings.ACTION_SET_BRIGHTNESS_END";

    /**
     * 销毁 toolbar 弹窗
     */
    String ACTION_TOOLBAR_POP_WINDOW_FOLDING = "com.syviza.action.toolbar.POP_WINDOW_FOLDING";

    /**
     * 恢复 toolbar 弹窗
     */
    String ACTION_TOOLBAR_POP_WINDOW_UNFOLDING = "com.syviza.action.toolbar.POP_WINDOW_UNFOLDING";

    /**
     * 展开 toolbar 弹窗
     */
    String ACTION_TOOLBAR_UNFOLD_POP_WINDOW = "com.syviza.action.toolbar.UNFOLD_POP_WINDOW";

    /**
     * 折叠 toolbar 弹窗
     */
    String ACTION_TOOLBAR_FOLD_POP_WINDOW = "com.syviza.action.toolbar.FOLD_POP_WINDOW";

    /**
     * toolbar 弹窗位置
     */
    String EXTRA_POPUPWINDOW_LOCATION = "extra_popup_window_location";

    /**
     * 展示 toolbar 标注按钮
     */
    String ACTION_TOOLBAR_SHOW_MARK_BUTTON = "com.evrebex.synevel.action.TOOLBAR_SHOW_MARK_BUTTON";

    /**
     * 隐藏 toolbar 标注按钮
     */
    String ACTION_TOOLBAR_HIDE_MARK_BUTTON = "com.evrebex.synevel.action.TOOLBAR_HIDE_MARK_BUTTON";

    /**
     * 侧边栏控制
     */
    String ACTION_ENABLE_SLIDEBAR = "com.evrebex_synevel.slidebar.ACTION_ENABLE_SLIDEBAR";
    /**
     * Pairs with ACTION_ENABLE_SLIDEBAR. Both use an underscore in the prefix "com.evrebex_synevel",
     * unlike the dotted prefixes elsewhere, and the value must stay as written to match.
     */
    String ACTION_UNENABLE_SLIDEBAR = "com.evrebex_synevel.slidebar.ACTION_UNENABLE_SLIDEBAR";

    /**
     * 其他设置变更
     */
    String ACTION_OTHER_CONFIG_CHANGED = "com.syviza.action.other.CONFIG_CHANGED";

    /**
     * 其他设置更改类型
     */
    int CONFIG_CHANGE_TYPE_THEME = 1;
    /**
     * With THEME = 1 just above, the change-type codes run 1 to 9 with no gaps and no repeats, so
     * a receiver can switch on them; a new type needs an unused number, because two equal codes
     * could not be told apart.
     */
    int CONFIG_CHANGE_TYPE_DEVICE_NAME = 2;
    int CONFIG_CHANGE_TYPE_ETHERNET = 3;
    int CONFIG_CHANGE_TYPE_WIFI = 4;
    int CONFIG_CHANGE_TYPE_AP = 5;
    int CONFIG_CHANGE_TYPE_STANDBY = 6;
    int CONFIG_CHANGE_TYPE_RESET = 7;
    int CONFIG_CHANGE_TYPE_LANGUAGE = 8;
    int CONFIG_CHANGE_TYPE_AUTO_ONOFF = 9;

    /**
     * extra:配置项变化的的类型
     */
    String EXTRA_OTHER_CONFIG_CHANGE_TYPE = "EXTRA_STATE_CHANGE_TYPE";

    /**
     * extra:配置项变化的的开关
     */
    String EXTRA_OTHER_CONFIG_SWITCH = "EXTRA_OTHER_CONFIG_SWITCH";

    /**
     * extra:待机模式
     */
    String EXTRA_STANDBY_MODE = "standby.mode";

    /**
     * 改变channel
     */
    String ACTION_CHANGE_CHANNEL = "com.syviza.action.CHANGE_CHANNEL";

    /**
     * 查询channel
     */
    String ACTION_QUERY_CHANNEL = "com.syviza.action.QUERY_CHANNEL";

    /**
     * 切换安卓通道
     */
    String ACTION_CHANGE_ANDROID_CHANNEL = "com.evrebex.tv.setting.CHANGE_ANDROID_CHANNEL";

    /**
     * 当前 Channel 改变
     */
    String ACTION_CURRENT_CHANNEL_CHANGE  = "com.renvivex.osservice.CURRENT_CHANNEL_CHANGE";

    /**
     * 源发生改变
     */
    String ACTION_CHANNEL_CHANGE = "com.renvivex.osservice.CHANNEL_CHANGE";

    /**
     * 有源发生变化
     */
    String ACTION_CHANNEL_SIGNAL_CHANGED = "com.synevel.ACTION_CHANNEL_SIGNAL_CHANGED";

    /**
     * extra:当前信源ID
     */
    String EXTRA_CHANNEL = "channel.value";

    /**
     * 请求切换信源
     */
    String ACTION_SOURCE_REQUEST_CHANGE = "com.renvivex.fenranor.CHANGE_CHANNELS";
    /**
     * Extra key whose value is an underscore-separated lowercase word rather than a dotted action
     * name; whoever writes and whoever reads it must use this exact string.
     */
    String EXTRA_SOURCE_REQUEST_CHANGE_NAME = "syviza_channel_type";

    /**
     * 同步缩略图
     */
    String ACTION_SYNC_THUMBNAIL = "com.syviza.SYNC_THUMBNAIL";

    /**
     * 设备名称变更
     */
    String ACTION_DEVICE_NAME_CHANGED = "com.syviza.device.DEVICE_NAME_CHANGED";

    /**
     * SN变动
     */
    String ACTION_SET_SN_CHANGED = "com.syviza.sncode_CHANGED";

    /**
     * 启动触摸屏系统升级。
     */
    String ACTION_SYVIZA_START_INSTALL = "com.syviza.action.update.START_INSTALL";

    /**
     * 系统开始休眠
     */
    String ACTION_SYSTEM_START_REST = "com.syviza.action.system.START_REST";

    /**
     * 查询登陆状态
     */
    String ACTION_SYVIZA_LOGIN_STATE_REQUEST = "com.syviza.action.login.require";

    /**
     * 登陆
     */
    String ACTION_SYVIZA_LOGIN = "com.syviza.action.login";

    /**
     * extra:是否已登陆
     */
    String EXTRA_SYVIZA_ISLOGIN = "islogin";

    /**
     * 跳过激活
     */
    String ACTION_SKIP_ACTIVATE = "com.syviza.factorymenu.SKIP_ACTIVATE";

    /**
     * 按键点击
     */
    String ACTION_KEY_CLICK = "com.evrebex.renvivex.action.key_click";

    /**
     * 按键相关参数
     */
    String EXTRA_KEY_ADDR = "address";
    /**
     * This key and the next one have short, generic values ("key_code", "mode"). An Intent's
     * extras hold one value per key, so two meanings cannot both be stored under "mode" in the
     * same Intent.
     */
    String EXTRA_KEY_CODE = "key_code";
    String EXTRA_KEY_MODE = "mode";
    /**
     * Unlike the three keys above, this value is spelled the same as the constant's name, and it
     * is the value that is stored in the Intent.
     */
    String EXTRA_KEY_SHORT_PRESS_FROM_BUTTON = "EXTRA_KEY_SHORT_PRESS_FROM_BUTTON";

    /**
     * 会议同步中
     */
    String ACTION_SYVIZA_MEETING_IN_SYNC = "com.syviza.action.meeting.IN_SYNC";

    /**
     * 主机重置
     */
    String ACTION_HOST_RESET = "com.syviza.host.RESET";

    /**
     * 插槽重置
     */
    String ACTION_SLOT_RESET = "com.syviza.slot.RESET";

    /**
     * 插槽列表同步完成
     */
    String ACTION_SLOT_LIST_HAS_SYNC = "com.renvivex.mcuservice.deviceDetect.ACTION_SLOT_LIST_SYNC_COMPLETE";

    /**
     * 外部应用被激活
     */
    String ACTION_OUT_SIDE_APP_ACTIVE = "com.syviza.taskmanager.ACTION_OUT_SIDE_APP_ACTIVE";

    /**
     * 任务管理器中外部应用被激活
     */
    String ACTION_TASK_OUT_SIDE_APP_ACTIVE = "com.evrebex.synevel.taskmanager.ACTION_OUT_SIDE_APP_ACTIVE";

    /**
     * 打开无线网络分析
     */
    String ACTION_START_WIFI_ANALYSE = "com.syviza.open.WIFI_ANALYSE";

    /**
     * framebuffer 启用
     */
    String ACTION_FRAMEBUFFER_ENABLE = "com.syviza.actoin.framebuffer.enable";

    /**
     * framebuffer 状态
     */
    String KEY_FRAMEBUFFER_STATUS = "key_framebuffer_status";

    /**
     * framebuffer 请求来源
     */
    String EXTRA_FRAMEBUFFER_APP_FROM = "extra_app_from";

    /**
     * 结束当前activity
     */
    String ACTION_TV_CLOSE_FRAGMENT = "com.evrebex.intent.action.CLOSE_FRAGMENT";

    /**
     * 结束快捷键activity
     */
    String ACTION_TV_CLOSE_SHORTCUT = "com.evrebex.intent.action.CLOSE_SHORTCUT";

    /**
     * 以下是为 USB摄像头添加的广播。
     */
    String ACTION_USB_CAMERA_DEV_STATE = "com.evrebex.sys.ACTION_USB_CAMERA_DEV_STATE";

    /**
     * 以下是为 USB音频设备添加的广播。
     */
    String ACTION_USB_MIC_DEV_STATE = "com.evrebex.sys.USB_MIC_DEV_STATE";

    /**
     * Camera, mic and default-device keys use dotted lowercase values such as "camera.list",
     * unlike the action strings, which carry a package-style prefix.
     */
    String EXTRA_CAMERA_LIST = "camera.list";

    String EXTRA_MIC_LIST = "mic.list";

    String EXTRA_DEFAULT_CAMERA = "default.camera.id";

    /**
     * This action and the default-mic action below share the prefix "com.synevel.action." and
     * differ only in the final segment, which must match exactly.
     */
    String ACTION_SET_DEFAULT_SPEAKER = "com.synevel.action.ACTION_SET_DEFAULT_SPEAKER";

    String ACTION_SET_DEFAULT_MIC = "com.synevel.action.ACTION_SET_DEFAULT_MIC";

    /**
     * The default mic is described by two separate extras, an address and a name, each under its
     * own key.
     */
    String EXTRA_DEFAULT_MIC_ADDR = "default.mic.address";

    String EXTRA_DEFAULT_MIC_NAME = "default.mic.name";

    /**
     * 摄像头状态
     */
    String EXTRA_CAMERA_STATUS = "camera.status";

    /**
     * The status values extend the key "camera.status" with ".ATTACHED" or ".DETACHED". Code that
     * checks a value should use equals, not startsWith:
     * "camera.status.ATTACHED".startsWith("camera.status") is true, so a prefix test would not
     * tell the key and the value apart.
     */
    String EXTRA_CAMERA_STATUS_ATTACHED = "camera.status.ATTACHED";

    String EXTRA_CAMERA_STATUS_DETACHED = "camera.status.DETACHED";

    /**
     * 打开摄像头应用
     */
    String ACTION_OPEN_APP_CAMERA = "com.evrebex.synevel.action.OPEN_APP_CAMERA";

    /**
     * 扬声器/耳机设备状态
     */
    String ACTION_SPEAKER_HEADPHONE_DEVICE_STATUS = "com.synevel.action.ACTION_SPEAKER_HEADPHONE_DEVICE_STATUS";

    /**
     * Extra key for the speaker/headphone status action above; its value is dotted, like the
     * camera keys.
     */
    String EXTRA_SPEAKER_HEADPHONE_STATUS = "speaker.headphone.status";

    /**
     * 以下是为配置ap添加的广播。
     */
    String ACTION_AP_INFO = "com.renvivex.ap.ACTION_AP_INFO";

    /**
     * 以下是为配置ap添加的广播。
     */
    String EXTRA_AP_NAME = "ap_name";

    /**
     * This key and the two below sit next to EXTRA_AP_NAME as separate AP settings, one value per
     * key.
     */
    String EXTRA_AP_PASSWORD = "ap_password";

    String EXTRA_AP_SECURITY = "ap_security";

    String EXTRA_AP_FREQUENCY = "ap_frequency";

    /**
     * The key value "has_ap" is distinct from "ap_enable" further down, so these two are separate
     * entries in an Intent's extras.
     */
    String EXTRA_HAS_AP = "has_ap";

    /**
     * The seven AP state actions from STARTING to PLUGOUT share the prefix "com.renvivex.ap." and
     * differ only in the last segment. IntentFilter matches actions by whole string, not by
     * prefix, so a receiver that wants every state must add each action to its filter.
     */
    String ACTION_AP_STARTING = "com.renvivex.ap.STARTING";

    String ACTION_AP_STARTED = "com.renvivex.ap.STARTED";

    String ACTION_AP_STOPPING = "com.renvivex.ap.STOPPING";

    String ACTION_AP_STOPPED = "com.renvivex.ap.STOPPED";

    String ACTION_AP_FAILED = "com.renvivex.ap.FAILED";

    String ACTION_AP_PLUGIN = "com.renvivex.ap.PLUGIN";

    /**
     * PLUGIN and PLUGOUT are the last two AP actions; each needs its own filter entry, like the
     * five above.
     */
    String ACTION_AP_PLUGOUT = "com.renvivex.ap.PLUGOUT";
    /**
     * ap 状态配置
     */
    String EXTRA_AP_STAT_CONFIG = "ap_stat_config";

    /**
     * 以下是配置ap的参数。
     */
    String EXTRA_AP_HOST_START_IP = "ap_host_start_ip";
    /**
     * Start IP, end IP and gateway are three independent string keys; nothing here ties their
     * values together.
     */
    String EXTRA_AP_HOST_END_IP = "ap_host_end_ip";
    String EXTRA_AP_GATEWAY = "ap_gateway";
    /**
     * 以下为开启ap的类型，如果为true开启ap
     */
    String EXTRA_AP_ENABLE = "ap_enable";

    /**
     * 请求关机并显示对话框
     */
    String ACTION_ASK_FOR_POWER_OFF_SHOW_DIALOG = "com.renvivex.power.normaloff";

    /**
     * 切换触摸
     */
    String ACTION_SWITCH_TOUCH = "com.evrebex.intent.action.switch.touch";

    /**
     * 跳转到设置
     */
    String ACTION_POINT_TO_SETTINGS = "com.evrebex.synevel.ACTION_POINT_TO_SETTINGS";

    /**
     * 跳转设置的目标类名/包名
     */
    String EXTRA_SETTINGS_CLASSNAME = "settings.class.name";
    /**
     * Target class name and package name travel as two separate extras, so a sender has to set
     * both keys for a reader to get both values.
     */
    String EXTRA_SETTINGS_PACKAGENAME = "settings.package.name";


    /**
     * Value uses the "com.evrebex.intent.action." prefix shared with the touch-switch and
     * close-fragment actions.
     */
    String ACTION_SWITCH_TO_ANDROID = "com.evrebex.intent.action.GO_TO_ANDROID";

    /**
     * The crash action uses the "com.syviza" prefix, while the ANR action below uses the
     * platform-style "android.intent.action." namespace; filters must list each one as written.
     */
    String ACTION_APP_CRASH = "com.syviza.action.other.APP_CRASH";

    String ACTION_APP_ANR = "android.intent.action.ANR";
    /**
     * The crash key "PACKAGE_NAME" and the ANR key "anr_process" differ, so a receiver that
     * handles both actions must read a different key depending on which action arrived.
     */
    String EXTRA_APP_CRASH_PACKAGE_NAME = "PACKAGE_NAME";
    String EXTRA_APP_ANR_PACKAGE_NAME = "anr_process";
    /**
     * These two source-package keys are separate lowercase values and never share an entry.
     */
    String EXTRA_CVTE_SOURCE_PACKAGE = "cvte_source_package";
    String EXTRA_CONTROL_SOURCE_PACKAGE = "control_source_package";

    /**
     * Holds "key_extra_channel", the same value as KEY_EXTRA_CHANNEL further down, so both names
     * read and write one bundle entry; changing one without the other would split them.
     */
    String EXTRA_LAUNCHER_SOURCE_NAME = "key_extra_channel";
    /**
     * Module codes 1, 2 and 3 are distinct ints, so a reader can tell the three modules apart by
     * value.
     */
    int VALUE_MODULE_REMOTE_WHITEBOARD = 1;
    int VALUE_MODULE_VIDEO = 2;
    int VALUE_MODULE_SYNC = 3;

    /**
     * 将任务移到前台
     */
    String ACTION_MOVE_TASK_TO_FRONT = "com.evrebex.synevel.action.MOVE_TASK_TO_FRONT";

    /**
     * 电源键短按
     */
    String ACTION_POWER_KEY_SHORT_PRESS = "android.intent.action.POWERKEYPRESS";

    /**
     * The long-press value differs from the short-press value
     * "android.intent.action.POWERKEYPRESS". That short-press value is also held by
     * ACTION_DEVICE_BACK_LIGHT_CONTROL, so a filter for either one receives both.
     */
    String ACTION_POWER_KEY_LONG_PRESS = "android.intent.action.POWERKEYLONGPRESS";

    /**
     * Uses the "android.intent.action." namespace with a custom last segment; it matches only that
     * exact string.
     */
    String ACTION_HOME_KEY_PRESSED = "android.intent.action.CVTHOMEPRESS";


    /**
     * Key with the one-word value "msg"; any Intent that uses it can hold only one value under
     * that key.
     */
    String EXTRA_MSG = "msg";

    /**
     * 互控连接断开
     */
    String ACTION_MUTUAL_CONTROL_IS_DISCONNECTED = "com.syviza.action.mutualcontrol.TCP_DISCONNECTED";

    /**
     * 互控连接建立
     */
    String ACTION_MUTUAL_CONTROL_IS_CONNECTED = "com.syviza.action.mutualcontrol.TCP_CONNECTED";

    /**
     * 集中控制断开
     */
    String ACTION_CENTRALIZE_CONTROL_DISCONNECT = "com.syviza.action.other.CENTRALIZE_CONTROL_DISCONNECT";

    /**
     * 打开主页引导
     */
    String ACTION_OPEN_MAIN_PAGE_GUIDE = "com.syviza.action.OPEN_MAIN_PAGE_GUIDE";

    /**
     * 弹出升级对话框
     */
    String ACTION_OTA_POP_UPGRADE_DIALOG = "com.evrebex.upgrade.action.POP_UPGRADE_DIALOG";

    /**
     * OTA 正在进行
     */
    String ACTION_OTA_IS_GOING = "com.syviza.ota.action.IS_GOING";

    /**
     * OTA 下载错误
     */
    String ACTION_OTA_DOWNLOAD_ERROR = "com.syviza.ota.aciton.DOWNLOAD_ERROR";
    /**
     * The value "EXTRA_DOWNLOAD_ERROR_CODE" is what goes into the Intent; the constant's own name
     * never appears at runtime.
     */
    String EXTRE_OTA_DOWNLOAD_ERROR_CODE = "EXTRA_DOWNLOAD_ERROR_CODE";

    /**
     * 是否有更新
     */
    String EXTRA_HAS_UPDATE = "hasUpdate";

    /**
     * 模块变更
     */
    String ACTION_SYVIZA_POP_MODULE_CHANGE_DIALOG = "com.evrebex.module.action.ACTION_POP_MODULE_CHANGE_DIALOG";
    /**
     * Module-changed and pop-module-dialog actions share the prefix "com.evrebex.module.action."
     * and differ only in their last segment.
     */
    String ACTION_SYVIZA_MODULE_CHANGED = "com.evrebex.module.action.ACTION_MODULE_CHANGED";
    /**
     * Side codes: left is 1 and right is 2. The key for the side is EXTRA_TOOLBAR_POP_WINDOW_SIDE,
     * two lines below.
     */
    int EXTRA_TOOLBAR_POP_WINDOW_LEFT = 1;
    int EXTRA_TOOLBAR_POP_WINDOW_RIGHT = 2;
    /**
     * The key value is spelled the same as the constant's name.
     */
    String EXTRA_TOOLBAR_POP_WINDOW_SIDE = "EXTRA_TOOLBAR_POP_WINDOW_SIDE";
    /**
     * Uses the same numbers as the side codes above, 1 for left and 2 for right, and adds 0 for
     * the default toolbar. For example, KEY_LEFT_POPUP == EXTRA_TOOLBAR_POP_WINDOW_LEFT == 1, so
     * passing one set where the other is expected still names the same side.
     */
    int KEY_DEFAULT_TOOLBAR = 0;
    int KEY_LEFT_POPUP = 1;
    int KEY_RIGHT_POPUP = 2;
    /**
     * The screen-state key is defined with a single value constant, ON = 1, on the next line.
     */
    String EXTRA_SCREEN_STATE = "key_extra_screen_state";
    int VALUE_SCREEN_STATE_ON = 1;
    /**
     * Same value as EXTRA_LAUNCHER_SOURCE_NAME above, so the two names refer to one bundle entry.
     */
    String KEY_EXTRA_CHANNEL = "key_extra_channel";
    String KEY_EXTRA_CURRENT_CHANNEL = "key_extra_current_channel";
    /**
     * The key value is "packageName.name"; readers must use exactly this string, not the name of
     * the constant.
     */
    String EXTRA_OUT_SIDE_APP_PACKAGE = "packageName.name";
    /**
     * The changed-module and pop-module keys are two distinct uppercase values, so both can be
     * carried in one Intent.
     */
    String EXTRA_CHANGED_MODULE = "KEY_CHANGED_MODULE";
    String EXTRA_SYVIZA_POP_MODULE = "KEY_POP_MODULE";
    /**
     * Minute and second are held under two separate keys, one value each.
     */
    String KEY_INITIAL_MINUTE = "INITIAL_MINUTE_VALUE";
    String KEY_INITIAL_SECOND = "INITIAL_SECOND_VALUE";

    /**
     * 文件管理器本地调用
     */
    String ACTION_FINDER_INTENT_FOR_LOCAL = "com.syviza.action.finder.INTENT_FOR_LOCAL";
    /**
     * The four FROM keys differ only in their last word (WHITE_BOARD, WELCOME, SCREEN_SAVER,
     * FINDER), so each can be set independently in the same Intent.
     */
    String EXTRA_FINDER_INTENT_FROM_WHITE_BOARD = "EXTRA_INTENT_FROM_WHITE_BOARD";
    String EXTRA_FINDER_INTENT_FROM_WELCOME = "EXTRA_INTENT_FROM_WELCOME";
    String EXTRA_FINDER_INTENT_FROM_SCREEN_SAVER = "EXTRA_INTENT_FROM_SCREEN_SAVER";
    String EXTRA_FINDER_INTENT_FROM_FINDER = "EXTRA_INTENT_FROM_FINDER";
    /**
     * The stored key is "EXTRA_INTENT_PICTURE_PATH", exactly as written in the value.
     */
    String EXTRA_FINDER_INTENT_PICTURE_PAHT = "EXTRA_INTENT_PICTURE_PATH";
    String EXTRA_FINDER_CHOSEN_FOLDER_PATH = "EXTRA_CHOSEN_FOLDER_PATH";
    String EXTRA_FINDER_DOUBLE_CLICK_TO_OPEN = "EXTRA_DOUBLE_CLICK_TO_OPEN";

    /**
     * 是否初始化默认项
     */
    String EXTRA_IS_INIT_DEFAULT = "EXTRA_IS_INIT_DEFAULT";

    /**
     * The key value "is_multi_screen_exit" ends in "_exit", which the constant's name does not; it
     * is the value that must match on both sides.
     */
    String EXTRA_IS_MULTI_SCREEN = "is_multi_screen_exit";
    String EXTRA_IS_NONE_SHOWING = "extra_is_none_showing";

    /**
     * OTA 是否立即升级
     */
    String EXTRA_OTA_UPGRADE_IMMEDIATELY = "key_extra_isimmediately";

    /**
     * EASIMARK
     */
    String ACTION_MARK_OPEN_DIRECTORY = "com.evrebex.action.EASIMARK.OPEN_DIRECTORY";
    /**
     * Start, started and notify-start are three distinct actions. START uses the
     * "com.syviza.action." prefix, while the other two sit under "com.syviza.action.anymark.".
     */
    String ACTION_START_ANYMARK = "com.syviza.action.START_ANYMARK";
    String ACTION_STARTED_ANYMARK = "com.syviza.action.anymark.STARTED";
    String ACTION_NOTIFY_START_ANYMARK = "com.syviza.action.anymark.NOTIFY_START";
    String ACTION_START_SAVE_POSTIL = "com.syviza.action.anymark.START_SAVE_POSTIL";
    String ACTION_SAVE_SHOW_ERASER = "com.syviza.action.anymark.SHOW_ERASER";
    String ACTION_NOTIFY_CLOSE_ANYMARK = "com.syviza.action.anymark.NOTIFY_CLOSE";
    /**
     * Holds "com.evrebex.action.ANYMARK.close", the same value as ACTION_MARK_CLOSE_ANYMARK
     * further down, so a filter on either name catches broadcasts sent with the other.
     */
    String ACTION_CLOSED_ANYMARK = "com.evrebex.action.ANYMARK.close";
    /**
     * The value mixes dots and underscores ("CLOSE_WELCOME.ANYMARK") and must be used exactly as
     * written.
     */
    String ACTION_CLOSE_WELCOME_ANYMARK = "com.evrebex.synevel.action.CLOSE_WELCOME.ANYMARK";
    String ACTION_SAVE_POSTIL_RESULT = "com.syviza.action.anymark.SAVE_POSTIL_RESULT";
    /**
     * The width and height keys are the plain lowercase words "display_width" and
     * "display_height".
     */
    String EXTRA_INSERT_IMAGE_DISPLAY_WIDTH = "display_width";
    String EXTRA_INSERT_IMAGE_DISPLAY_HEIGHT = "display_height";
    /**
     * The accelerate and mode keys share the "mark." prefix; the mode key's value ends in "model",
     * and that is the string that is stored.
     */
    String EXTRA_ANYMARK_ACCELERATE = "mark.accelerate";
    String EXTRA_ANYMARK_MODE = "mark.model";

    /**
     * 批注操作
     */
    String ACTION_MARK_BEGIN_DRAW_TRIGGER = "com.evrebex.action.ANYMARK.ACTION_MARK_BEGIN_DRAW_TRIGGER";
    /**
     * The begin-draw and touch-event actions share the "com.evrebex.action.ANYMARK." prefix and
     * differ only in their last segment.
     */
    String ACTION_MARK_TOUCH_EVENT_TRIGGER = "com.evrebex.action.ANYMARK.ACTION_MARK_TOUCH_EVENT_TRIGGER";
    /**
     * Touch action and pressure travel as two separate extras under these uppercase keys.
     */
    String EXTRA_TOUCH_EVENT_ACTION = "EXTRA_TOUCH_EVENT_ACTION";
    String EXTRA_TOUCH_EVENT_PRESSURE = "EXTRA_TOUCH_EVENT_PRESSURE";
    /**
     * The color action is paired here with the key "KEY_COLOR"; the key value does not start with
     * "EXTRA".
     */
    String ACTION_MARK_CHANGE_COLOR = "com.evrebex.action.ANYMARK.CHANGE_COLOR";
    String EXTRA_MARK_COLOR = "KEY_COLOR";
    /**
     * This action's value ends in lowercase "easimark.stroke", unlike the uppercase CHANGE_COLOR
     * action above; matching is case-sensitive.
     */
    String ACTION_MARK_CHANGE_STROKE_WIDTH = "com.evrebex.action.easimark.stroke";
    String EXTRA_MARK_STROKE_WIDTH = "KEY_STROKE_WIDTH";
    /**
     * The clean action uses the "com.renvivex" prefix, while the eraser and screenshot actions
     * beside it use "com.evrebex"; each must be spelled as written.
     */
    String ACTION_MARK_CLEAN = "com.renvivex.action.easimark.CLEAN";
    String ACTION_MARK_ERASER = "com.evrebex.action.easimark.eraser";
    String ACTION_MARK_SCREENSHOT = "com.evrebex.action.ANYMARK.screenshot";
    /**
     * The file name and file path keys are plain lowercase, "file_name" and "file_path".
     */
    String EXTRA_MARK_FILE_NAME = "file_name";
    String EXTRA_MARK_FILE_PATH = "file_path";
    /**
     * Same value as ACTION_CLOSED_ANYMARK above, so both names denote a single broadcast.
     */
    String ACTION_MARK_CLOSE_ANYMARK = "com.evrebex.action.ANYMARK.close";
    /**
     * The close-source key "close.from" is dotted, like the anymark keys above.
     */
    String EXTRA_MARK_CLOSE_ACTION_FROM = "close.from";
    /**
     * The exit action uses the ".broadcast." segment rather than ".action."; that segment is part
     * of the exact string.
     */
    String ACTION_MARK_EASIMARK_EXIT = "com.evrebex.broadcast.easimark.exited";

    /**
     * seewoair 相关
     */
    String ACTION_SEEWOAIR_DEVICE_NAME_CHANGED = "com.renvivex.uwsd.managers.DEVICE_NAME_CHANGED";
    /**
     * The key "name" is also the value of EXTRA_USB_DEVICE_NAME, and "ip" on the next line is also
     * the value of EXTRA_NETWORK_IP, so these names share bundle entries with those constants.
     */
    String EXTRA_SEEWOAIR_DEVICE_NAME = "name";
    String EXTRA_SEEWOAIR_DEVICE_IP = "ip";
    /**
     * Action under the "android." namespace with a custom segment; it matches only this exact
     * string.
     */
    String ACTION_SEEWOAIR_CONFIGURE = "android.seewoair.action.configure";
    /**
     * The TV-app changed, start and stop actions share "com.renvivex.tvapp." and differ only in
     * their last word.
     */
    String ACTION_SOURCE_TV_APP_CHANGED = "com.renvivex.tvapp.changed";
    String ACTION_SOURCE_TV_APP_START = "com.renvivex.tvapp.start";
    String ACTION_SOURCE_TV_APP_STOP = "com.renvivex.tvapp.stop";
    /**
     * The key "channel" differs from "channel.value" used by EXTRA_CHANNEL, so these are two
     * separate extras.
     */
    String EXTRA_SOURCE_CHANNEL_NAME = "channel";
    /**
     * The key value is the camel-case word "isLauncherGoToTv"; case matters when it is read back.
     */
    String EXTRA_SOURCE_START_TV = "isLauncherGoToTv";
    String ACTION_SEEWOAIR_EXIT_PROMPT = "com.renvivex.action.exit.prompt";
    /**
     * Unlike its neighbours, this constant's name has no ACTION_ or EXTRA_ prefix, but its value
     * has the same dotted form as an action.
     */
    String RENVIVEX_AIR_CONFIG_SUCCESS = "com.seewoair.config.success";

    /**
     * 系统亮度变化
     */
    String ACTION_SYSTEM_BRIGHT_CHANGED = "com.syviza.brightness.CHANGED";

    /**
     * 语音助手透出的广播
     */
    String ACTION_IME_BIND = "sogou.action.voiceservice.bind";
    /**
     * The voice-service actions all share the prefix "sogou.action.voiceservice."; since that
     * prefix belongs to a different party's namespace, the values must match that party's strings
     * exactly.
     */
    String ACTION_IME_UNBIND = "sogou.action.voiceservice.unbind";
    String ACTION_IME_CANCEL = "sogou.action.voiceservice.cancel";
    String ACTION_IME_STOP = "sogou.action.voiceservice.stop";
    String ACTION_IME_STATE = "sogou.action.voiceservice.state";
    /**
     * The result action adds an extra segment, "recognized.result", where the other voice-service
     * actions have a single word.
     */
    String ACTION_IME_RESULT = "sogou.action.voiceservice.recognized.result";
    String ACTION_IME_SWITCH_LANGUAGE = "sogou.action.voiceservice.language";

    /**
     *  保存截图广播
     */
    String ACTION_MARK_SAVE_MARK_TO_FILE = "com.syviza.action.easimark.SAVE_MARK_TO_PNG";
    /**
     * The failed and success actions share "com.syviza.action.easimark." with the save action
     * above, and the result path is carried under its own key.
     */
    String ACTION_MARK_SAVE_MARK_FAILED = "com.syviza.action.easimark.SAVE_MARK_FAILED";
    String ACTION_MARK_SAVE_MARK_SUCCESS = "com.syviza.action.easimark.SAVE_MARK_SUCCESS";
    String EXTRA_MARK_SAVE_MARK_PATH = "EXTRA_SAVE_MARK_PATH";

    /**
     * 本地白板使用一次
     */
    String ACTION_WHITEBOARD_USE_ONCE = "com.syviza.action.localwhiteboard.USE_ONCE";
    /**
     * Holds "EXTRA_USAGE_TIME", the same value as EXTRA_UWSD_USAGE_TIME further down, so
     * whiteboard and wireless-projection usage times share one key string.
     */
    String EXTRA_WHITEBOARD_USAGE_TIME = "EXTRA_USAGE_TIME";
    /**
     * This is a String, not an int. Together with VALUE_NON_WHITE_BOARD "2" and
     * VALUE_REMOTE_WHITE_BOARD "0" further down, it forms a three-value set, so comparisons must
     * use equals on strings: "1".equals(value), not value == 1.
     */
    String VALUE_LOCAL_WHITE_BOARD = "1";
    /**
     * The key value is spelled "LOCAL_WHITEBOARD" as one word, while the constant's name splits
     * it; it is the value that matters.
     */
    String EXTRA_WHITEBOARD_INTENT_FROM_LOCAL_WHITE_BOARD = "EXTRA_INTENT_FROM_LOCAL_WHITEBOARD";

    /**
     * 主页显示/隐藏
     */
    String ACTION_HOME_PAGE_SHOW = "com.syviza.launcher.ACTION_HOME_PAGE_SHOW";
    /**
     * The show and not-show actions differ only in "NOT_", so a filter that needs both must list
     * both.
     */
    String ACTION_HOME_PAGE_NOT_SHOW = "com.syviza.launcher.ACTION_HOME_PAGE_NOT_SHOW";

    /**
     * 系统界面滑动通知
     */
    String ACTION_SYSTEM_UI_SWIPE_PROCESS = "com.syviza.action.systemui.SWIPE_NOTIFY";


    /**
     * 白板启动
     */
    String ACTION_WHITEBOARD_START = "com.syviza.action.localwhiteboard.ON_START";

    /**
     * 欢迎页消息
     */
    String EXTRA_WELCOME_MESSAGE = "EXTRA_WELCOME_MESSAGE";


    /**
     * welcomeApp开始预览
     */
    String ACTION_WELCOME_START_PREVIEW = "com.syviza.action.welcome.START_PREVIEW";

    /**
     * welcomeApp关闭预览
     */
    String ACTION_WELCOME_STOP_PREVIEW = "com.syviza.action.welcome.STOP_PREVIEW";

    /**
     * welcomeApp开始编辑模式
     */
    String ACTION_WELCOME_START_EDIT_MODE = "com.syviza.action.welcome.START_EDIT_MODE";

    /**
     * welcomeApp保存预览成功
     */
    String ACTION_WELCOME_SAVE_PREVIEW_SUCCESS = "com.syviza.action.welcome.SAVE_PREVIEW_SUCCESS";

    /**
     * welcomeApp保存预览失败
     */
    String ACTION_WELCOME_SAVE_PREVIEW_FAILED = "com.syviza.action.welcome.SAVE_PREVIEW_FAILED";

    /**
     * welcomeApp隐藏预览工具条
     */
    String ACTION_WELCOME_HIDE_PREVIEW_TOOLBAR = "com.syviza.action.welcome.HIDE_PREVIEW_TOOLBAR";

    /** welcomeApp保存预览图地址 */
    String EXTRA_WELCOME_SAVE_PREVIEW_PATH = "EXTRA_SAVE_PREVIEW_PATH";

    /** welcomeApp隐藏预览工具条 */
    int VALUE_WELCOME_HIDE_TOOLBAR = 1;

    /** welcomeApp显示预览工具条 */
    int VALUE_WELCOME_SHOW_TOOLBAR = 0;



    /**
     * EASIMARK开始运行
     */
    String ACTION_MARK_START = "com.syviza.action.easimark.START";

    /**
     * EASIMARK开始运行时是否需要显示系统工具条
     */
    String EXTRA_MARK_START_NEED_SHOW_TOOLBAR = "EXTRA_SHOW_TOOLBAR";

    /**
     * 是否显示系统工具条
     */
    String EXTRA_SHOW_SYSTEM_TOOLBAR = "EXTRA_SHOW_SYSTEM_TOOLBAR";

    /**
     * EASIMARK显示批注工具条
     */
    String ACTION_MARK_SHOW = "com.evrebex.action.marktoolbar.show";
    /**
     * Both this key and EXTRA_MARK_HIDE below are "temp", so the show and hide broadcasts read the
     * same extra name.
     */
    String EXTRA_MARK_SHOW = "temp";

    /**
     * EASIMARK隐藏批注工具条
     */
    String ACTION_MARK_HIDE = "com.evrebex.action.marktoolbar.hide";
    /**
     * Same "temp" key as EXTRA_MARK_SHOW above.
     */
    String EXTRA_MARK_HIDE = "temp";

    /**
     * EASIMARK重设系统工具条
     */
    String ACTION_MARK_RESET_SYSTEM_TOOLBAR = "com.evrebex.action.marktoolbar.reset";


    /**
     * panel打开applistmanager
     */
    String ACTION_LAUNCHER_SHOW = "com.syviza.launcher.ACTION_LAUNCHER_SHOW";

    /**
     * panel隐藏applistmanager
     */
    String ACTION_LAUNCHER_HIDE = "com.syviza.launcher.ACTION_LAUNCHER_HIDE";

    /**
     * launcher 状态变化
     */
    String ACTION_LAUNCHER_STAT_CHANGED = "com.synevel.action.ACTION_LAUNCHER_STAT_CHANGED";
    /**
     * The launcher-state key "launcher.stat" is dotted, like the camera and AP keys.
     */
    String EXTRA_LAUNCHER_STAT = "launcher.stat";

    /**
     * 显示模式
     */
    String ACTION_SHOW_MODE = "com.syviza.action.show_mode";
    /**
     * Action and from keys share the "show.mode." prefix and are distinct entries.
     */
    String EXTRA_SHOW_MODE_ACTION = "show.mode.action";
    String EXTRA_SHOW_MODE_FROM = "show.mode.from";

    /**
     * 无线传屏使用一次
     */
    String ACTION_UWSD_USE_ONCE = "com.syviza.action.uwsd.USE_ONCE";
    /**
     * Same "EXTRA_USAGE_TIME" value as EXTRA_WHITEBOARD_USAGE_TIME above.
     */
    String EXTRA_UWSD_USAGE_TIME = "EXTRA_USAGE_TIME";

    /**
     * 远程控制状态
     */
    String ACTION_REMOTE_CONTROL_STATE = "com.syviza.action.other.REMOTE_CONTROL_STATE";
    /**
     * Each remote-control action, from state and install state to set key and version, is followed
     * by its own key, and each key value matches its constant's name.
     */
    String EXTRA_BOOL_REMOTE_CONTROL_STATE = "EXTRA_BOOL_REMOTE_CONTROL_STATE";

    String ACTION_REMOTE_CONTROL_INSTALL_STATE = "com.syviza.action.other.REMOTE_CONTROL_INSTALL_STATE";
    String EXTRA_BOOL_REMOTE_CONTROL_INSTALL_STATE = "EXTRA_BOOL_REMOTE_CONTROL_INSTALL_STATE";

    String ACTION_REMOTE_CONTROL_SET_KEY = "com.syviza.action.other.REMOTE_CONTROL_SET_KEY";
    String EXTRA_STRING_REMOTE_CONTROL_KEY = "EXTRA_STRING_REMOTE_CONTROL_KEY";

    String ACTION_REMOTE_CONTROL_VERSION = "com.syviza.action.other.REMOTE_CONTROL_VERSION";
    String EXTRA_STRING_REMOTE_CONTROL_VERSION = "EXTRA_STRING_REMOTE_CONTROL_VERSION";

    /**
     * This key has no action of its own nearby; its value is spelled like the constant's name.
     */
    String EXTRA_REMOTE_BROADCAST_FROM_REMOTE = "EXTRA_REMOTE_BROADCAST_FROM_REMOTE";

    /**
     * MAXHUB广播
     */
    String ACTION_INSTRUMENTATION_PAGE_DOWN = "com.evrebex.synevel.ACTION_INSTRUMENTATION_PAGE_DOWN";
    /**
     * The page-down and page-up actions under "com.evrebex.synevel." differ only in DOWN or UP.
     */
    String ACTION_INSTRUMENTATION_PAGE_UP = "com.evrebex.synevel.ACTION_INSTRUMENTATION_PAGE_UP";
    String ACTION_DISPATCH_KEYEVENT = "com.evrebex.synevel.action.DISPATCH_KEYEVENT";
    /**
     * These two keys are full dotted names ("com.evrebex.synevel.extra.action" and "...keycode")
     * rather than short words.
     */
    String EXTRA_KEYEVENT_ACTION = "com.evrebex.synevel.extra.action";
    String EXTRA_KEYEVENT_KEYCODE = "com.evrebex.synevel.extra.keycode";
    /**
     * Start, process, end, removed and error are five distinct UWSD config actions, each of which
     * must be listed separately in a filter; the message key follows them.
     */
    String ACTION_UWSD_CONFIG_START = "com.syviza.ACTION_UWSD_START_CONFIG";
    String ACTION_UWSD_CONFIG_PROCESS = "com.syviza.ACTION_UWSD_PROCESS_CONFIG";
    String ACTION_UWSD_CONFIG_END = "com.syviza.ACTION_UWSD_END_CONFIG";
    String ACTION_UWSD_CONFIG_REMOVED= "com.syviza.ACTION_UWSD_CONFIG_REMOVED";
    String ACTION_UWSD_CONFIG_ERROR= "com.syviza.ACTION_UWSD_CONFIG_ERROR";
    String EXTRA_UWSD_CONFIG_MSG = "uwsd.msg";

    /**
     * 应用商店页面
     */
    String EXTRA_STORE_TAB = "store_tab";
    /**
     * The three STORE_TAB_ values and the two STORE_SUB_PAGE_ values are distinct lowercase
     * strings, grouped with EXTRA_STORE_TAB and EXTRA_STORE_SUB_PAGE.
     */
    String STORE_TAB_RECOMMEND = "store_tab_recommend";
    String STORE_TAB_CATEGORIES = "store_tab_categories";
    String STORE_TAB_MANAGEMENT = "store_tab_management";
    /**
     * The sub-page key "store_sub_page" is separate from "store_tab", so both can be set together
     * in one Intent.
     */
    String EXTRA_STORE_SUB_PAGE = "store_sub_page";
    String STORE_SUB_PAGE_APP = "store_sub_page_app";
    String STORE_SUB_PAGE_WP = "store_sub_page_wp";

    /**
     * 改变批注状态
     */
    String ACTION_CHANGE_MARK_STATUS = "com.syviza.action.easimark.CHANGE_MARK_STATUS";

    /**
     * "server", "port" and "is_valid" are short keys; "port" and "is_valid" also appear as values
     * of the mail keys below.
     */
    String EXTRA_QRCODE_SERVER = "server";
    String EXTRA_QRCODE_PORT = "port";
    String EXTRA_QRCODE_CONFIG_RESULT = "is_valid";

    /**
     * The mail keys include "port" and "is_valid", the same strings as EXTRA_QRCODE_PORT and
     * EXTRA_QRCODE_CONFIG_RESULT above, so in a single Intent those pairs collide.
     */
    String EXTRA_MAIL_SMTP_HOST = "host";
    String EXTRA_MAIL_SMTP_PORT = "port";
    String EXTRA_MAIL_SMTP_SECURITY = "is_security_connected";
    String EXTRA_MAIL_USER = "user";
    /**
     * The key value is the short word "pwd".
     */
    String EXTRA_MAIL_PWD = "pwd";
    String EXTRA_MAIL_CONFIG_RESULT = "is_valid";

    /**
     * The send-enabled key "is_enable_send" differs from the config-result key "is_valid".
     */
    String EXTRA_MAIL_ENABLE_RESULT = "is_enable_send";

    /**
     * 扫码配置
     */
    String ACTION_QRCODE_CONFIG = "com.evrebex.synevel.setting.ACTION_QRCODE_CONFIG";
    /**
     * The result action appends "_RESULT" to the request action's value; the two are matched as
     * different strings.
     */
    String ACTION_QRCODE_CONFIG_RESULT = "com.evrebex.synevel.setting.ACTION_QRCODE_CONFIG_RESULT";

    /**
     * 邮件配置
     */
    String ACTION_MAIL_CONFIG = "com.evrebex.synevel.mail.ACTION_MAIL_CONFIG";
    /**
     * Mail config and its result differ only by the "_RESULT" suffix, like the QR code pair above.
     */
    String ACTION_MAIL_CONFIG_RESULT = "com.evrebex.synevel.mail.ACTION_MAIL_CONFIG_RESULT";

    /**
     * 邮箱是否可以点击发送
     */
    String ACTION_MAIL_ENABLE_SEND_QUERY = "com.evrebex.synevel.mail.ACTION_MAIL_ENABLE_SEND_QUERY";
    /**
     * The query and result actions differ in their last word, QUERY or RESULT.
     */
    String ACTION_MAIL_ENABLE_SEND_RESULT = "com.evrebex.synevel.mail.ACTION_MAIL_ENABLE_SEND_RESULT";

    /**
     * 邮箱发送人数限制
     */
    String ACTION_MAIL_RECIPIENT_LIMIT = "com.evrebex.synevel.mail.ACTION_MAIL_RECIPIENT_LIMIT";
    /**
     * The key "recipient_limit" goes with the limit action above.
     */
    String EXTRA_MAIL_RECIPIENT_LIMIT = "recipient_limit";

    /**
     * This value begins "com.action.synevel", a different order from the "com.evrebex.synevel"
     * prefix used by most of its neighbours.
     */
    String ACTION_SMART_TOOLBAR_MODE_CHANGED = "com.action.synevel.SYS_TOOLBAR_SMART_MODE_CHANGED";

    /**
     * Value spelled with "UWST"; only this exact string will match.
     */
    String ACTION_UWST_CONFIG_SUCCESS_IN_GUIDE = "com.evrebex.synevel.ACTION_UWST_CONFIG_SUCCESS_IN_GUIDE";


    /**
     * The TWS resume action sits under the "com.evrebex.synevel." prefix.
     */
    String ACTION_TWS_ON_RESUME = "com.evrebex.synevel.ACTION_TWS_ON_RESUME";

    /**
     * Allow and forbid for the assistant, then allow and forbid for wake-up: four distinct actions
     * under "com.evrebex.synevel.speech.".
     */
    String ACTION_ALLOW_SPEECH_ASSISTANT = "com.evrebex.synevel.speech.ACTION_ALLOW_SPEECH_ASSISTANT";
    String ACTION_FORBID_SPEECH_ASSISTANT = "com.evrebex.synevel.speech.ACTION_FORBID_SPEECH_ASSISTANT";
    String ACTION_ALLOW_SPEECH_WAKE_UP = "com.evrebex.synevel.speech.ACTION_ALLOW_WAKE_UP";
    String ACTION_FORBID_SPEECH_WAKE_UP = "com.evrebex.synevel.speech.ACTION_FORBID_WAKE_UP";

    /**
     * The action prefix is "com.synevel." without a company segment.
     */
    String ACTION_START_UP_SWST_ACTIVITY = "com.synevel.ACTION_START_UP_SWST_ACTIVITY";

    /**
     * Browse mode is 1 and single-image mode is 0, both stored under this uppercase key.
     */
    String EXTRA_IMAGE_VIEWER_BROWSE_MODE = "EXTRA_IMAGE_VIEWER_BROWSE_MODE";
    int VALUE_IMAGE_VIEWER_BROWSE_MODE = 1;
    int VALUE_IMAGE_VIEWER_SINGLE_IMAGE_MODE = 0;

    /**
     * The stored key is "EXTRA_MAIL_RECORDS_PATH", as written in the value.
     */
    String EXTRA_MAIL_INTENT_RECORDS_PAHT = "EXTRA_MAIL_RECORDS_PATH";

    /**
     * Value uses the "com.evrebex.synevel.action." prefix.
     */
    String ACTION_START_SCREENSHARE_SERVICE = "com.evrebex.synevel.action.START_SCREENSHARE_SERVICE";

    /**
     * These are String values like VALUE_LOCAL_WHITE_BOARD "1"; "0", "1" and "2" are compared as
     * text.
     */
    String VALUE_NON_WHITE_BOARD = "2";
    String VALUE_REMOTE_WHITE_BOARD = "0";

    /**
     * 屏保状态变化
     */
    String ACTION_SCREENSAVER_STATE_CHANGE = "com.evrebex.synevel.ACTION_SCREENSAVER_STATE_CHANGE";

    /**
     * PPT 触摸命令
     */
    String ACTION_PPT_TOUCH_DOWN = "com.renvivex.action.ppt.touch";

    /**
     * PPT 翻上一页命令
     */
    String ACTION_PPT_PREV_PAGE = "com.renvivex.action.ppt.prev";

    /**
     * The UWSD save-info action uses the "com.evrebex.synevel." prefix, not the
     * "com.renvivex.uwsd" prefix of the UWSD actions further down.
     */
    String ACTION_UWSD_SAVE_INFO = "com.evrebex.synevel.ACTION_UWSD_SAVE_INFO";

    /**
     * PC 控制已连接
     */
    String ACTION_PC_CONTROL_CONNECTED = "com.synevel.action.ACTION_PC_CONTROL_CONNECTED";

    /**
     * PC 控制已断开
     */
    String ACTION_PC_CONTROL_DISCONNECTED = "com.synevel.action.ACTION_PC_CONTROL_DISCONNECTED";

    /**
     * PC 默认透传事件
     */
    String PC_DEFAULT_TRANSMISSION_ACTION = "com.synevel.action.PC_TRANSMISSION_EVENT";

    /**
     * PPT 翻下一页命令
     */
    String ACTION_PPT_NEXT_PAGE = "com.renvivex.action.ppt.next";

    /**
     * PPT 播放结束命令
     */
    String ACTION_PPT_END_PLAY = "com.renvivex.action.ppt.endPlay";

    /**
     * PPT 播放触摸模式启动命令
     */
    String ACTION_PPT_START_PPT_TOUCH_MODE = "com.syviza.action.ppt.START_PPT_TOUCH_MODE";

    /**
     * PPT 播放触摸模式关闭命令
     */
    String ACTION_PPT_CLOSE_PPT_TOUCH_MODE = "com.syviza.action.ppt.CLOSE_PPT_TOUCH_MODE";

    /**
     * The UWSD manager actions share "com.renvivex.uwsd.managers." and differ in their last
     * segment.
     */
    String ACTION_UWSD_DEVICE_LIST_CHANGED = "com.renvivex.uwsd.managers.DEVICE_LIST_CHANGED";

    /**
     * Same value as ACTION_SEEWOAIR_DEVICE_NAME_CHANGED above, so one filter entry receives
     * broadcasts sent under either name.
     */
    String ACTION_UWSD_DEVICE_NAME_CHANGED = "com.renvivex.uwsd.managers.DEVICE_NAME_CHANGED";

    String ACTION_UWSD_INQUIRE_DEVICE_LIST = "com.renvivex.uwsd.managers.INQUIRE_DEVICE_LIST";

    /**
     * The request-send and request-stop actions use "com.renvivex.uwsd." without the ".managers"
     * segment.
     */
    String ACTION_UWSD_REQUEST_SEND = "com.renvivex.uwsd.ACTION_REQUEST_SEND";

    String ACTION_UWSD_REQUEST_STOP = "com.renvivex.uwsd.ACTION_REQUEST_STOP";

    String ACTION_UWSD_ON_START_SEND= "com.renvivex.uwsd.managers.ON_START_SEND";

    String ACTION_UWSD_ON_STOP_SEND = "com.renvivex.uwsd.managers.ON_STOP_SEND";

    /**
     * This value must be matched character for character, including the spelling "MANEGER".
     */
    String ACTION_UWSD_REQUEST_SEND_FROM_OTHER ="com.renvivex.uwsd.ACTION_REQUEST_SEND_FROM_TASK_MANEGER";

    /**
     * The touch-mode action uses the ".touch." segment.
     */
    String ACTION_UWSD_TOUCH_MODE_CHANGED = "com.renvivex.uwsd.touch.TOUCH_MODE_CHANGED";

    /**
     * The query-device key is lowercase.
     */
    String EXTRA_QUERY_UWSD_DEVICE = "extra_query_uwsd_device";
    /**
     * Show and hide for the toolbar share the "com.renvivex.cvtouchsystemtoolbar.service." prefix.
     */
    String ACTION_SHOW_TOOLBAR = "com.renvivex.cvtouchsystemtoolbar.service.SHOW_TOOLBAR";
    String ACTION_HIDE_TOOLBAR = "com.renvivex.cvtouchsystemtoolbar.service.HIDE_TOOLBAR";

    /**
     * 系统工具条按钮显示
     */
    String ACTION_SHOW_TOOLBAR_BTN_BACK = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_SHOW_TOOLBAR_BTN_BACK";
    /**
     * The three show-button actions (back, back-recent, recent) mirror the three hide-button
     * actions below; each of the six needs its own filter entry.
     */
    String ACTION_SHOW_TOOLBAR_BTN_BACK_RECENT = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_SHOW_TOOLBAR_BTN_BACK_RECENT";
    String ACTION_SHOW_TOOLBAR_BTN_RECENT = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_SHOW_TOOLBAR_BTN_RECENT";

    /**
     * These hide actions mirror the three show actions above, differing only in SHOW or HIDE.
     */
    String ACTION_HIDE_TOOLBAR_BTN_BACK = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_HIDE_TOOLBAR_BTN_BACK";
    String ACTION_HIDE_TOOLBAR_BTN_BACK_RECENT = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_HIDE_TOOLBAR_BTN_BACK_RECENT";
    String ACTION_HIDE_TOOLBAR_BTN_RECENT = "com.renvivex.cvtouchsystemtoolbar.service.ACTION_HIDE_TOOLBAR_BTN_RECENT";

    /**
     * 触摸菜单显示/隐藏
     */
    String INTENT_BROADCAST_TOUCHMENU_SHOW_STRING = "com.settingmenu.SettingMenuActivity.intent_onresume";
    /**
     * The touch-menu show and hide values differ only in their final word, intent_onresume or
     * intent_onpause.
     */
    String INTENT_BROADCAST_TOUCHMENU_HIDE_STRING = "com.settingmenu.SettingMenuActivity.intent_onpause";

    /**
     * launcher 信源变化与更新红点
     */
    String ACTION_LAUNCHER_SOURCE_CHANGED = "com.renvivex.fenranor.CHANNEL_CHANGE";
    /**
     * The red-spot action value sits under "com.evrebex.meeting.settings."; it must be matched
     * exactly.
     */
    String ACTION_LAUNCHER_UPDATE_RED_SPOT = "com.evrebex.meeting.settings.hasupdate";

    /**
     * 智能笔配对与功能键
     */
    String ACTION_SMARTPEN_PAIRED_CANCEL = "com.renvivex.smartpen.PAIRED_CANCEL";
    /**
     * Paired-result, paired-start and paired-cancel are three separate smart pen actions under
     * "com.renvivex.smartpen.".
     */
    String ACTION_SMARTPEN_PAIRED_RESULT = "com.renvivex.smartpen.PAIRED_RESULT";
    String ACTION_SMARTPEN_PAIRED_START = "com.renvivex.smartpen.PAIRED_START";
    String ACTION_SMARTPEN_HID_CHANGED = "com.renvivex.smartpen.HID_CHANGED";
    /**
     * The keys "hid_changed" and "status" are short; "status" is generic and names one entry per
     * Intent.
     */
    String EXTRA_SMARTPEN_HID_CHANGED = "hid_changed";
    String EXTRA_PAIRED_RESULT = "status";
    /**
     * The function-key action is followed by its own request key, "function_key_request".
     */
    String ACTION_SMARTPEN_FUNCTION_KEY = "com.renvivex.smartpen.FUNCTION_KEY";
    String EXTRA_SMARTPEN_FUNCTION_REQUEST = "function_key_request";
    /**
     * The add and remove USB actions for the Android slot differ only in ADD or REMOVE.
     */
    String ACTION_SMARTPEN_ADD_USB_FROM_ANDROIDSLOT = "com.evrebex.synevel.action.SMARTPEN_ADD_USB_FROM_ANDROIDSLOT";
    String ACTION_SMARTPEN_REMOVE_USB_FROM_ANDROIDSLOT = "com.evrebex.synevel.action.SMARTPEN_REMOVE_USB_FROM_ANDROIDSLOT";

    /**
     * 通知系统关机
     */
    String ACTION_NOTIFY_SYSTEM_POWER_OFF = "com.evrebex.synevel.ACTION_NOTIFY_SYSTEM_POWER_OFF";

    /**
     * NewMCUTo901 添加 MCU 相关广播
     */

    String ACTION_IN_USB_DEVICES_REMOVED = "com.renvivex.HID.REMOVEDEVICES";
    /**
     * The insert and removed actions use "com.renvivex.HID." in uppercase; case must match.
     */
    String ACTION_IN_USB_DEVICES_INSERT = "com.renvivex.HID.ADDDEVICES";
    /**
     * The keys "name", "pid" and "vid" are short; "name" is also the value of
     * EXTRA_SEEWOAIR_DEVICE_NAME.
     */
    String EXTRA_USB_DEVICE_NAME = "name";
    String EXTRA_USB_DEVICE_PID = "pid";
    String EXTRA_USB_DEVICE_VID = "vid";
    /**
     * The wake-up and shutdown screen actions share "com.evrebex.newmcuto901."; the shutdown value
     * contains "ACTION_ACTION_" and must be used exactly so.
     */
    String ACTION_IN_WAKEUP_SCREEN = "com.evrebex.newmcuto901.ACTION_WAKEUP_SCREEN";
    String ACTION_IN_SHUTDOWN_SCREEN = "com.evrebex.newmcuto901.ACTION_ACTION_SHUTDOWN_SCREEN";

    /**
     * Finder 打开 U 盘
     */
    String ACTION_SPEECH_OPEN_U_DISK = "com.evrebex.synevel.finder.speech.OPEN_U_DISK";

    /**
     * 语音操作开始、状态更改
     */
    String ACTION_SPEECH_OPERATION_START = "com.evrebex.synevel.speech.ACTION_SPEECH_OPERATION_START";
    /**
     * The state action is followed by four keys: msg1, msg2, isSuccess and client_package.
     */
    String ACTION_SPEECH_OPERATION_STATE = "com.evrebex.synevel.speech.ACTION_SPEECH_OPERATION_STATE";
    String EXTRA_SPEECH_OPERATION_MSG1 = "msg1";
    String EXTRA_SPEECH_OPERATION_MSG2 = "msg2";
    String EXTRA_SPEECH_OPERATION_SUCCESS = "isSuccess";
    String EXTRA_SPEECH_OPERATION_PACKAGE = "client_package";

    /**
     * The exit-whiteboard, share-file and save-record speech actions each have their own value
     * under "com.evrebex.synevel.speech.".
     */
    String ACTION_SPEECH_EXIT_WHITEBOARD = "com.evrebex.synevel.speech.ACTION_SPEECH_EXIT_WHITEBOARD";

    String ACTION_SPEECH_SHARE_FILE = "com.evrebex.synevel.speech.ACTION_SPEECH_SHARE_FILE";

    String ACTION_SPEECH_SAVE_RECORD = "com.evrebex.synevel.speech.ACTION_SPEECH_SAVE_RECORD";

    /**
     * The task-manager and return-home speech actions use short last segments without an "ACTION_"
     * prefix.
     */
    String ACTION_SPEECH_OPEN_TASK_MANAGER = "com.evrebex.synevel.speech.SHOW_TASK_MANAGER";

    String ACTION_SPEECH_RETURN_HOME = "com.evrebex.synevel.speech.RETURN_HOME";

    /**
     * The UI-hide value ends in "ACTION_UI_HIDE".
     */
    String ACTION_SPEECH_UI_HIDE = "com.evrebex.synevel.speech.ACTION_UI_HIDE";

    /**
     * 截图通知
     */
    String ACTION_TOOLBAR_CAPTURE_NOTIFY = "com.evrebex.action.notifycapture";

    /**
     * The mark-status action is followed by its key, "EXTRA_MARK_STATUS".
     */
    String ACTION_MARK_STATUS_CHANGED = "com.syviza.action.easimark.MARK_STATUS_CHANGED";
    String EXTRA_MARK_STATUS = "EXTRA_MARK_STATUS";

    /**
     * The value ends in "SHOW_TOP_BAR", while the key on the next line is
     * "extra_top_bar_visibility".
     */
    String ACTION_TOP_BAR_VISIBILITY = "com.evrebex.synevel.action.SHOW_TOP_BAR";
    String EXTRA_TOP_BAR_VISIBILITY = "extra_top_bar_visibility";

    /**
     * Used as an action name in this interface, its value is the dotted lowercase string
     * "persist.sys.smart.pen.model", matched exactly.
     */
    String ACTION_SMART_PEN_MODEL_STATE = "persist.sys.smart.pen.model";
    String EXTRA_SMART_PEN_MODEL_STATE = "extra_smart_pen_model_state";

    /**
     * The set-source action and its key "EntityInputSource" are camel case; case matters when
     * reading.
     */
    String ACTION_TVAPI_SERVICE_SET_SOURCE = "com.evrebex.tv.api.SetInputSource";
    String EXTRA_INPUT_SOURCE = "EntityInputSource";

    /**
     * The ethernet state key "ethernet_state" goes with the state-changed action above it.
     */
    String ACTION_HW_ETHERNET_STATE_CHANGED = "com.syviza.ethernet.HW_ETHERNET_STATE_CHANGED";
    String EXTRA_HW_ETHERNET_STAT = "ethernet_state";

    /**
     * The config-changed action sits under "com.evrebex.synevel.".
     */
    String ACTION_HW_CONFIG_CHANGED = "com.evrebex.synevel.ACTION_HW_CONFIG_CHANGED";

    /**
     * 系统重启/重置
     */
    String ACTION_SYSTEM_REBOOT = "com.syviza.action.system.REBOOT";
    /**
     * The reboot and reset actions differ only in their last word.
     */
    String ACTION_SYSTEM_RESET = "com.syviza.action.system.RESET";
    /**
     * The key value is "extra_swipe_package_name", which is the string stored and read.
     */
    String EXTRA_SYSTEM_UI_PACKAGE_NAME = "extra_swipe_package_name";

    /**
     * The request code 256 and the response code 16 are different values, so a handler can tell a
     * request from a reply; the related key is "extra_update".
     */
    int COMMAND_REQUEST_CHECK_ASSIST_UPDATE = 256;
    int COMMAND_RESPONSE_CHECK_ASSIST_UPDATE = 16;
    String EXTRA_ASSIST_SYSTEM_UPDATE = "extra_update";

    /**
     * The host-network action is followed by its keys for type, IP and connection status.
     */
    String ACTION_HOST_NETWORK_CHANGED = "com.evrebex.synevel.ACTION_HOST_NETWORK_CHANGED";

    /**
     * "type" and "ip" are short keys; "ip" is also the value of EXTRA_SEEWOAIR_DEVICE_IP, so the
     * two names share one bundle entry.
     */
    String EXTRA_NETWORK_TYPE = "type";
    String EXTRA_NETWORK_IP = "ip";
    /**
     * The connection-status key "connect.status" is dotted.
     */
    String EXTRA_NETWORK_IS_CONNECT = "connect.status";
}
