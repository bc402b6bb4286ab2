package com.evrebex.synevel.sideslip.common;

/**
 * These IDs and separators hold the same strings as the sidebarsdk Constants. Both sides must keep
 * matching, so change them together.
 */
public class Constants {
    //工具栏 Home Button ID
    public static final String TOOLBAR_HOME_ID = "__TOOLBAR_HOME_ID__";
    //工具栏 Back Button ID
    public static final String TOOLBAR_BACK_ID = "__TOOLBAR_BACK_ID__";
    //工具栏 Menu Button ID
    public static final String TOOLBAR_MENU_ID = "__TOOLBAR_MENU_ID__";
    //工具栏 Side Slip Button ID
    public static final String TOOLBAR_SIDE_SLIP_ID = "__TOOLBAR_SIDE_SLIP_ID__";
    //工具栏 主Button ID
    public static final String TOOLBAR_MAIN_ID = "__BUTTON_MAIN__";
    //工具栏Mark截图Button ID
    public static final String TOOLBAR_MARK_ID = "__BUTTON_MARK__";
    //工具栏 无效 Button ID
    public static final String TOOLBAR_INVALID_BUTTON_ID = "__INVALID_BUTTON__";
    //工具栏默认 Scene
    public static final String TOOLBAR_DEFAULT_SCENE_ID = "__DEFAULT_APP_SCENE__";
    //工具栏 无效Scene
    public static final String TOOLBAR_INVALID_SCENE_ID = "__INVALID_APP_SCENE__";
    //拆分client
    public static final String CLIENT_SPLIT = "#";
    //拆分 地region和小部件
    public static final String PREFIX_SPLIT = "@";
}
