/*
 * Adds a launch-source property key to the inherited event properties, plus the fixed values
 * recorded under it, one for each place the app can be started from. The values are Chinese
 * display text and are used verbatim as property values.
 */
package com.evrebex.synevel.libanalyze.core.data;

import com.renvivex.fridayreport.EventDefine;

public class MHEventProps extends EventDefine.EventProps {
    /**
     * 启动渠道 - 用于标记从何处启动该应用
     */
    public static final String LAUNCH_SOURCE = "launch_source";

    /* 从主页启动 */
    public static final String LAUNCHER_DRAFT_CHANNEL = "文稿演示-通道";

    /* 从主页 "更多" 页中启动 */
    public static final String LAUNCHER_MORE = "主页-更多";

    /* 从侧拉栏启动 */
    public static final String SLIDE_BAR_SETTING = "侧拉栏设置";

    /* 从侧拉栏的拍照组件中启动 */
    public static final String SLIDE_BAR_CAMERA = "侧拉栏-拍照";

    /* 从侧拉栏的语音助手组件中启动 */
    public static final String SLIDE_BAR_SPEECH_ASSISTANT = "侧拉栏-语音助手";

    /* 从状态栏启动 */
    public static final String TOP_BAR = "状态栏";

    /* U 盘提示栏中启动 */
    public static final String UDISK_TIPS = "U盘提示";

}
