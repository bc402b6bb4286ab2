package com.evrebex.synevel.sidebarsdk.constants;

/**
 * SERVICE_NAME is built from PACKAGE_NAME, giving "com.evrebex.synevel.sidebar.SideBarService", so
 * changing the package name changes the service name too. The reserved button and scene IDs and
 * both separators hold the same strings as the sideslip Constants, so a change here must be made
 * there as well.
 */
public class Constants {
    //人体工具栏的包名
    public static final String PACKAGE_NAME = "com.evrebex.synevel.sidebar";
    //人体工具栏的服务名
    public static final String SERVICE_NAME = PACKAGE_NAME + ".SideBarService";
    //大部件名
    public static final String BIG_WIDGET = "big_widget";
    //小部件名
    public static final String SMALL_WIDGET = "small_widget";
    //拆分client
    public static final String CLIENT_SPLIT = "#";
    //拆分 地region和小部件
    public static final String PREFIX_SPLIT = "@";
    //部件：（全局）管控器
    public static final int GLOBAL_MANAGER = 0;
    //部件：（场景）管控器
    public static final int SCENE_MANAGER = 1;
    //人体工程学默认 Scene
    public static final String SIDE_BAR_DEFAULT_SCENE_ID = "__DEFAULT_APP_SCENE__";
    //人体工程学 无效Scene
    public static final String SIDE_BAR_INVALID_SCENE_ID = "__INVALID_APP_SCENE__";
    //人体工具栏 Home Button ID
    public static final String SIDE_BAR_HOME_ID = "__TOOLBAR_HOME_ID__";
    //人体工具栏 Mark Button ID
    public static final String SIDE_BAR_MARK_ID = "__BUTTON_MARK__";
    //人体工具栏 Back Button ID
    public static final String SIDE_BAR_BACK_ID = "__TOOLBAR_BACK_ID__";
    //人体工具栏 Menu Button ID
    public static final String SIDE_BAR_MENU_ID = "__TOOLBAR_MENU_ID__";
    //人体工具栏 Side Slip Button ID
    public static final String SIDE_BAR_SIDE_SLIP_ID = "__TOOLBAR_SIDE_SLIP_ID__";
    //人体工具栏 无效 Button ID
    public static final String SIDE_BAR_INVALID_BUTTON_ID = "__INVALID_BUTTON__";
    //人体工具栏 主Button ID
    public static final String SIDE_BAR_MAIN_ID = "__BUTTON_MAIN__";
    //快捷互动包名QuickTrx
    public static final String QUICKTRX_NAME = "com.evrebex.synevel.appwidget.quicktrx";
    //小板包名AirShell
    public static final String AIRSHELL_NAME = "com.evrebex.synevel.appwidget.airshell";
}
