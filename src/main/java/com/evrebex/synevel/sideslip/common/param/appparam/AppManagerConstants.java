/*
 * Holds string constants for app management: the package names of the platform's apps, each under
 * the com.evrebex.synevel prefix, and four action strings that start with "action.". APP_MARK and
 * APP_WHITEBOARD add a further segment to the APP_WRITING name, so a prefix match on APP_WRITING
 * would also match both of them.
 */
package com.evrebex.synevel.sideslip.common.param.appparam;

public class AppManagerConstants {
    public static final String APP_WELCOME = "com.evrebex.synevel.welcome";

    public static final String APP_LAUNCHER = "com.evrebex.synevel.launcher";

    public static final String APP_EXPLORER = "com.evrebex.synevel.explorer";

    public static final String APP_WALLPAPER = "com.evrebex.synevel.wallpaper";

    public static final String APP_SETTINGS = "com.evrebex.synevel.settings";

    public static final String APP_WRITING = "com.evrebex.synevel.writing";

    public static final String APP_MARK = "com.evrebex.synevel.writing.mark";

    public static final String APP_WHITEBOARD = "com.evrebex.synevel.writing.whiteboard";

    public static final String APP_SP05 = "com.evrebex.synevel.spen";

    public static final String APP_THEME = "com.evrebex.synevel.theme";

    public static final String APP_CAST = "com.evrebex.synevel.cast";

    public static final String APP_OTA = "com.evrebex.synevel.ota";

    public static final String APP_TASK_MANAGER = "com.evrebex.synevel.taskmanager";

    public static final String APP_RECORDER = "com.evrebex.synevel.recorder";

    public static final String APP_APPSTORE = "com.evrebex.synevel.appstore";

    public static final String APP_BROWSER = "com.evrebex.synevel.browser";

    public static final String APP_SCREEN_SAVER = "com.evrebex.synevel.screensaver";

    public static final String APP_SIDESLIP_BAR = "com.evrebex.synevel.sideslipbar";

    /**
     * The start and stop actions differ only after the shared "action." prefix, so a check must
     * compare the whole string and not just the prefix.
     */
    public static final String ACTION_STARTAPP = "action.START_APP";
    public static final String ACTION_STOPAPP = "action.STOP_APP";

    public static final String ACTION_GO_HOME = "action.GO_HOME";

    public static final String ACTION_GO_BACK = "action.GO_BACK";
}
