/*
 * Lists, as constants, the Android package names and fully qualified component class names of the
 * apps and services this program refers to, plus a few int codes. Interface fields are implicitly
 * public static final, so any class can read them directly or by implementing the interface. Most
 * entries come in pairs: a package and a class in it (ENTRANCE, ACTIVITY or SERVICE), the two
 * strings a ComponentName needs. Many class names are built by concatenating the package constant,
 * so changing the package moves them too. Others are written out in full and would not follow.
 */
package com.syviza.commons.constant;

public interface ICVTouchPackages {


    /**
     * Keeper包及入口
     */
    String SYVIZA_KEEPER_PACKAGE = "com.renvivex.keeper";
    /**
     * Written out in full rather than built from SYVIZA_KEEPER_PACKAGE, so editing the package
     * leaves this class name unchanged.
     */
    String SYVIZA_KEEPER_ENTRANCE = "com.renvivex.keeper.MainActivity";

    /**
     * 白板启动器的包名
     */
    String SYVIZA_PACKAGE = "com.renvivex.syviza";
    /**
     * 白板启动器主界面的入口
     */
    String SYVIZA_ENTRANCE = SYVIZA_PACKAGE + ".activity.BaseWhiteBoardActivity";
    /**
     * 白板启动器进远程白板的入口
     */
    String SYVIZA_REMOTE_ENTRANCE = SYVIZA_PACKAGE + ".activity.RemoteWhiteBoardActivity";

    /**
     * 旧欢迎界面
     */
    String SYVIZA_OLD_WELCOME_PACKAGE = "com.renvivex.fenranor.welcome";
    /**
     * The suffix literal starts with a dot, so the result is the package, a dot, then
     * ui.MainActivity.
     */
    String SYVIZA_OLD_WELCOME_ENTRANCE = SYVIZA_OLD_WELCOME_PACKAGE + ".ui.MainActivity";

    /**
     * 在线升级ota
     */
    String SYVIZA_OTA_PACKAGE = "com.evrebex.synevel.ota";
    String SYVIZA_OTA_ENTRANCE = SYVIZA_OTA_PACKAGE + ".module.center.ui.MainActivity";
    /**
     * Holds the same value as SYVIZA_OTA_ENTRANCE, so both name one activity.
     */
    String SYVIZA_OTA_NEW_ENTRANCE = SYVIZA_OTA_PACKAGE + ".module.center.ui.MainActivity";

    String SYVIZA_DISCOUNT_PACKAGE = "com.renvivex.cvtouchdiscount";
    String SYVIZA_DISCOUNT_ENTRANCE = SYVIZA_DISCOUNT_PACKAGE + ".activity.MainActivity";

    /**
     * 商城的包名
     */
    String SYVIZA_STORE_PACKAGE = "com.evrebex.seewosman";
    String SYVIZA_STORE_ENTRANCE = SYVIZA_STORE_PACKAGE + ".RenvivexStore";


    String SYVIZA_ESHARE_PACKAGE = "com.renvivex.cvtoucheshare";
    String SYVIZA_ESHARE_ENTRANCE = SYVIZA_ESHARE_PACKAGE + ".SyviZaEshare";


    String SYVIZA_FINDER_PACKAGE = "com.evrebex.synevel.finder";
    String SYVIZA_FINDER_ENTRANCE = SYVIZA_FINDER_PACKAGE + ".FileBrowseMainActivity";
    /**
     * A second component in the finder package, alongside its entrance.
     */
    String SYVIZA_FINDER_RETRIEVER_ACTIVITY = SYVIZA_FINDER_PACKAGE + ".FileRetrieverActivity";
    /**
     * 启动器
     */
    String SYVIZA_LAUNCHER_PACKAGE = "com.evrebex.synevel.launcher";
    String SYVIZA_LAUNCHER_ENTRANCE = SYVIZA_LAUNCHER_PACKAGE + ".activity.Launcher";


    /**
     * 邮件
     */
    String SYVIZA_MAIL_PACKAGE = "com.evrebex.synevel.mail";
    String SYVIZA_MAIL_ACTIVITY = SYVIZA_MAIL_PACKAGE + ".MailActivity";

    /**
     * 本地白板
     */
    String LOCAL_WHITEBOARD_PACKAGE = "com.evrebex.synevel.whiteboard";
    String LOCAL_WHITEBOARD_ACTIVITY = LOCAL_WHITEBOARD_PACKAGE + ".activity.PlainWhiteboardActivity";


    /**
     * 欢迎界面
     */
    String SYVIZA_WELCOME_PACKAGE = "com.evrebex.synevel.welcome";
    String SYVIZA_WELCOME_ENTRANCE = SYVIZA_WELCOME_PACKAGE + ".display.DisplayActivity";

    /**
     * 截图APP
     */
    String SYNEVEL_CROP_PACKAGE = "com.evrebex.synevel.crop";
    String SYNEVEL_CROP_ACTIVITY = SYNEVEL_CROP_PACKAGE + ".CropActivity";


    /**
     * 主题壁纸
     */
    String SYVIZA_THEME_WALLPAPER_PACKAGE = "com.evrebex.synevel.themewallpapersetting";
    String SYVIZA_THEME_ENTRANCE = SYVIZA_THEME_WALLPAPER_PACKAGE + ".theme.ThemeSettingActivity";
    String SYVIZA_WALLPAPER_ENTRANCE = SYVIZA_THEME_WALLPAPER_PACKAGE + ".wallpaper.WallpaperSettingActivity";

    /**
     * 互控
     */
    String MUTUAL_CONTROL_PACKAGE = "com.evrebex.synevel.mutualcontrol";
    /**
     * Spelled out in full; it starts with MUTUAL_CONTROL_PACKAGE's value but is not built from it.
     */
    String MUTUAL_CONTROL_SERVICE = "com.evrebex.synevel.mutualcontrol.service.MutualControlService";

    String MUTUAL_CONTROL_FOR_PC = "com.evrebex.synevel.controlserver";
    /**
     * A separate package from MUTUAL_CONTROL_PACKAGE, with its own service class.
     */
    String MUTUAL_CONTROL_FOR_PC_SERVICE = "com.evrebex.synevel.controlserver.MainService";


    /**
     * 侧边栏
     */
    int VALUE_ENABLE_SLIDEBAR = 2048;
    /**
     * Paired int codes for enabling and disabling the side bar, one apart.
     */
    int VALUE_UNENABLE_SLIDEBAR = 2049;
    String SYVIZA_SLIDEBAR_PACKAGE = "com.evrebex.synevel.slidebar";
    /**
     * Spelled out in full, not built from SYVIZA_SLIDEBAR_PACKAGE.
     */
    String SYVIZA_SLIDEBAR_SERVICE = "com.evrebex.synevel.slidebar.service.WindowService";
    String SYVIZA_SLIDEBAR_SERVICE_MESSAGE_KEY = "slidebar_msg";
    /**
     * These six codes run 1 through 6 with no repeats, so a receiver comparing values can tell
     * each apart. None of them overlaps the 2048 and 2049 values above.
     */
    int VALUE_SLIDEBAR_SHOW_LEFT = 1;
    int VALUE_SLIDEBAR_SHOW_RIGHT = 2;
    int VALUE_SLIDEBAR_DISABLE_SLIDE = 3;
    int VALUE_SLIDEBAR_ENABLE_SLIDE = 4;
    int VALUE_SLIDEBAR_READD = 5;
    int VALUE_SLIDEBAR_CLOSE = 6;

    /**
     * Holds the same value as SYVIZA_SLIDEBAR_PACKAGE. The entrance class below lives under
     * another prefix, since a component's class name need not start with its package.
     */
    String SYNEVEL_SWST_PACKAGE = "com.evrebex.synevel.slidebar";
    String SYNEVEL_SWST_ENTRANCE = "com.evrebex.synevel.swst.entrance.SWSTActivity";

    /**
     * Package only; no component class is given for it here.
     */
    String SYNEVEL_SCREEN_SHARE_PACKAGE = "com.evrebex.synevel.screenshare";


    String SYNEVEL_INTRODUCTION_PACKAGE = "com.evrebex.synevel.introduction";
    /**
     * Written in full; the class is MainActivity directly under the package.
     */
    String SYNEVEL_INTRODUCTION_ENTRANCE = "com.evrebex.synevel.introduction.MainActivity";

    /**
     * 加速器App
     */
    String SYNEVEL_ACCELERATOR_PACKAGE = "com.evrebex.synevel.accelerator";
    String SYNEVEL_ACCELERATOR_ENTRANCE = "com.evrebex.synevel.accelerator.MainActivity";

    String REMOTE_CONTROL_PACKAGE = "com.syviza.remotecontrol";
    String REMOTE_CONTROL_ENTRANCE = REMOTE_CONTROL_PACKAGE + ".MainActivity";
    /**
     * Both the activity and the service are derived from REMOTE_CONTROL_PACKAGE.
     */
    String REMOTE_CONTROL_SERVICE = REMOTE_CONTROL_PACKAGE + ".RemoteControlService";

    /**
     * Package only, with no component class.
     */
    String REMOTE_CONTROL_SHUCK_PACKAGE = "com.syviza.remotecontrolshuck";

    String TIMER_PACKAGE = "com.evrebex.synevel.timer";
    String TIMER_MAIN_SERVICE = "com.evrebex.synevel.timer.services.TimerService";

    String SYVIZA_TOOLBAR_PACKAGE = "com.evrebex.synevel.systemtoolbar";
    String SYVIZA_TOOLBAR_ENTRANCE = "com.evrebex.synevel.systemtoolbar.activity.SystemToolbarActivity";
    /**
     * The toolbar package has both an activity and a service entry.
     */
    String SYVIZA_TOOLBAR_MAIN_SERVICE = "com.evrebex.synevel.systemtoolbar.service.SystemToolbarService";

    String CALENDAR_PACKAGE = "com.evrebex.synevel.calendar";
    String CALENDAR_MAIN_SERVICE = "com.evrebex.synevel.calendar.CalendarService";

    String SYVIZA_MEETING_MENU_PACKAGE = "com.evrebex.meeting";
    String SYVIZA_MEETING_MENU_ENTRANCE = SYVIZA_MEETING_MENU_PACKAGE + ".MainActivity";

    String SYVIZA_NEW_STORE_PACKAGE = "com.evrebex.synevel.store";
    /**
     * A store package distinct from SYVIZA_STORE_PACKAGE, with MainActivity at its root.
     */
    String SYVIZA_NEW_STORE_ENTRANCE = SYVIZA_NEW_STORE_PACKAGE + ".MainActivity";

    String SYVIZA_SMARTPEN_PACKAGE = "com.evrebex.synevel.smartpen";
    String SYVIZA_SMARTPEN_SERVICE = "com.evrebex.synevel.smartpen.service.SmartPenService";
    /**
     * The smart pen package lists both a service and an activity.
     */
    String SYVIZA_SMARTPEN_ENTRANCE = "com.evrebex.synevel.smartpen.MainActivity";

    String SYVIZA_MARK_PACKAGE = "com.evrebex.apps.anymark";
    String SYVIZA_MARK_ENTRANCE = SYVIZA_MARK_PACKAGE + ".MarkMainActivity";

    String SYVIZA_GUIDE_PACKAGE = "com.evrebex.synevel.guide";
    String SYVIZA_GUIDE_ENTRANCE = SYVIZA_GUIDE_PACKAGE + ".MainActivity";

    /**
     * Package only, with no component class.
     */
    String SYVIZA_WIDE_DATA_TOUCH_PACKAGE = "com.evrebex.apps.widedatatouchservice";

    String SYVIZA_SECOND_SETTINGS_PACKAGE = "com.evrebex.synevel.settings";
    String SYSTEM_UI_RECENT_PACKAGE = "com.android.systemui";
    /**
     * Points at the recents activity inside the standard system UI package.
     */
    String SYSTEM_UI_RECENT_ACTIVITY = SYSTEM_UI_RECENT_PACKAGE + ".recent.RecentsActivity";

    String TASK_MANAGER_PACKAGE = "com.evrebex.synevel.taskmanager";
    /**
     * A second recents activity, under the task manager package rather than system UI.
     */
    String TASK_MANAGER_PACKAGE_RECENT_ACTIVITY = TASK_MANAGER_PACKAGE + ".activitis.RecentsActivity";

    String RENVIVEX_OS_SERVICE_PACKAGE = "com.renvivex.osservice";
    String RENVIVEX_OS_SERVICE_PACKAGE_SERVICE = RENVIVEX_OS_SERVICE_PACKAGE + ".OSService";

    String SYVIZA_FEEDBACK_PACKAGE = "com.evrebex.synevel.feedback";
    String SYVIZA_FEEDBACK_ENTRANCE = SYVIZA_FEEDBACK_PACKAGE + ".ui.FeedBackActivity";

    String SYVIZA_SCREENSAVER_PACKAGE = "com.evrebex.synevel.screensaver";
    String SYVIZA_SCREENSAVER_ENTRANCE = SYVIZA_SCREENSAVER_PACKAGE + ".ScreenSaverActivity";
    String SYVIZA_SCREENSAVER_LOOP_PLAY_ACTIVITY = SYVIZA_SCREENSAVER_PACKAGE + ".loop.LoopPlayActivity";

    String SYVIZA_ASSIST_OTA_PACKAGE = "com.evrebex.synevel.assistota";
    /**
     * Despite the ENTRANCE suffix, the value names a class in the package's service subpackage.
     */
    String SYVIZA_ASSIST_OTA_ENTRANCE = SYVIZA_ASSIST_OTA_PACKAGE + ".service.SystemUpgradeService";

    String SYVIZA_UWST_PACKAGE = "com.evrebex.synevel.uwst.fw.updater";
    String SYVIZA_UWST_ENTRANCE = SYVIZA_UWST_PACKAGE + ".UpdaterActivity";

    String SYVIZA_SYSTEM_SERVICE_PACKAGE = "com.renvivex.mindlinkerservice";
    String SYVIZA_SYSTEM_SERVICE_ENTRANCE = SYVIZA_SYSTEM_SERVICE_PACKAGE + ".MainActivity";
    /**
     * The same package carries an activity entry and a service entry.
     */
    String SYVIZA_SYSTEM_SERVICE_MAIN_SERVICE = SYVIZA_SYSTEM_SERVICE_PACKAGE + ".SystemUIService";


    /**
     * Same values as SYVIZA_SMARTPEN_PACKAGE and SYVIZA_SMARTPEN_SERVICE.
     */
    String SYVIZA_SECOND_SMARTPEN_PACKAGE = "com.evrebex.synevel.smartpen";
    String SYVIZA_SECOND_SMARTPEN_SERVICE = SYVIZA_SECOND_SMARTPEN_PACKAGE + ".service.SmartPenService";


    String SYVIZA_TV_FACTORY_PACKAGE = "com.evrebex.tv.factorymenu";
    /**
     * TV factory menu pair; the class is RootActivity directly in the package.
     */
    String SYVIZA_TV_FACTORY_ENTRANCE = SYVIZA_TV_FACTORY_PACKAGE + ".RootActivity";

    String SYVIZA_TV_SETTING_PACKAGE = "com.evrebex.tv.setting";
    String SYVIZA_TV_SETTING_ENTRANCE = SYVIZA_TV_SETTING_PACKAGE + ".TvSettingActivity";

    /**
     * Package only, with no component class given.
     */
    String SYVIZA_CENTRAL_CONTROL_PACKAGE = "com.syviza.cvtouchremote";

    String ADNROID_SLOT_SYSTEM_SERVER_PACKAGE = "com.evrebex.synevel.systemservice";
    /**
     * The class name begins with a different prefix than ADNROID_SLOT_SYSTEM_SERVER_PACKAGE, so it
     * cannot be derived from it; both strings are needed as written.
     */
    String ADNROID_SLOT_SYSTEM_SERVER_NAME = "com.evrebex.naxhub.systemservice.service.SystemService";


    /**
     * Class name only; it pairs with SYVIZA_SETTINGS_ACKAGE, which holds the settings package.
     */
    String SYVIZA_SECOND_SETTING_ENTRANCE = "com.android.settings.Settings";

    /**
     * Its class name starts with com.android.settings, the value of SYVIZA_SETTINGS_ACKAGE.
     */
    String SYVIZA_SECOND_SETTING_GUIDE_NET_WORK_ENTRANCE = "com.android.settings.guide.GuideNetworkActivity";

    String SYVIZA_3288_SETTINGS_PACKAGE = "com.syviza.cvtouchsettings";
    /**
     * The prefix differs from SYVIZA_SECOND_SETTINGS_PACKAGE and SYVIZA_SETTINGS_ACKAGE; the three
     * settings packages are distinct strings.
     */
    String SYVIZA_3288_SETTINGS_ENTRANCE = SYVIZA_3288_SETTINGS_PACKAGE + ".MainActivity";

    String SYVIZA_638_MARK_PACKAGE = "com.evrebex.synevel.mark";
    /**
     * Another mark app, separate from SYVIZA_MARK_PACKAGE; the two have different packages and
     * entrance classes.
     */
    String SYVIZA_638_MARK_ENTRANCE = SYVIZA_638_MARK_PACKAGE + ".activity.MarkActivity";

    String THEME_SETTING_PACKAGE = "com.syviza.themesetting";
    /**
     * A theme package distinct from SYVIZA_THEME_WALLPAPER_PACKAGE; its entrance is ThemeActivity
     * at the package root.
     */
    String THEME_SETTING_ENTRANCE = THEME_SETTING_PACKAGE + ".ThemeActivity";

    String BARCODE_BRUN_PACKAGE = "com.syviza.barcodeburn";
    String BARCODE_BRUN_ACTIVITY = BARCODE_BRUN_PACKAGE + ".MainActivity";

    /**
     * Same values as SYVIZA_TV_SETTING_PACKAGE and SYVIZA_TV_SETTING_ENTRANCE.
     */
    String TV_SYSTEM_PACKAGE = "com.evrebex.tv.setting";
    String TV_SYSTEM_ACTIVITY = TV_SYSTEM_PACKAGE + ".TvSettingActivity";

    String ANDROID_DISPLAY_PACKAGE = "com.renvivex.uwsd";
    /**
     * Display app pair, with the entrance in the activities subpackage.
     */
    String ANDROID_DISPLAY_ENTRANCE = ANDROID_DISPLAY_PACKAGE + ".activities.MainActivity";


    String SYVIZA_SETTINGS_ACKAGE = "com.android.settings";
    /**
     * Same string as SYVIZA_SECOND_SETTING_ENTRANCE, so either constant can be paired with
     * SYVIZA_SETTINGS_ACKAGE.
     */
    String SYVIZA_SETTING_ENTRANCE = "com.android.settings.Settings";

    /**
     * Packages of third-party apps, given without component classes.
     */
    String POWER_POINT_PACKAGE = "com.microsoft.office.powerpoint";
    String WPS_PACKAGE = "cn.wps.moffice_i18n_TV";
    String FIREFOX_PACKAGE = "org.mozilla.firefox";

    /**
     * Input method ids in the package/.Class short form that ComponentName.unflattenFromString
     * accepts; the leading dot marks the class as relative to the package.
     */
    String PINYIN_IME = "com.android.inputmethod.pinyin/.PinyinIME";
    String SOGOU_IME = "com.sohu.inputmethod.sogouoem/.SogouIME";
    /**
     * Equals the part of SOGOU_IME before the slash.
     */
    String SOGOU_IME_PACKAGE = "com.sohu.inputmethod.sogouoem";
}
