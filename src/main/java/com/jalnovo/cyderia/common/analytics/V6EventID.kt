/*
 * Names the analytics events for whiteboard actions, one string constant per event, each starting
 * with "whiteboard_". The property keys and values reported with these events are in V6EventValue,
 * whose groups carry matching labels, for instance WHITEBOARD_BRUSH_WRITING with the pen, color
 * and thickness entries there, and WHITEBOARD_ERASER_TEXT with the clean_type entries.
 */
package com.jalnovo.cyderia.common.analytics

/**
 * The constants are plain strings, so any String is accepted where an event name is used and
 * nothing checks it comes from here; several settings events have a paired _CLOSE or _EXIT event,
 * such as WHITEBOARD_SETTING_LAB and WHITEBOARD_SETTING_LAB_CLOSE.
 */
object V6EventID {
    //普通埋点
    //启动白板
    const val WHITEBOARD_LAUNCH = "whiteboard_launch"
    //启动白板窗口
    const val WHITEBOARD_LAUNCHE_WINDOW = "whiteboard_launche_window"
    //点击导出
    const val WHITEBOARD_EXPORT_CLICK = "whiteboard_export_click"
    //打开文件弹框
    const val WHITEBOARD_OPEN_FILE = "whiteboard_open_file"
    //打开文件超出大小
    const val WHITEBOARD_OPEN_FILE_EXCEED = "whiteboard_open_file_exceed"
    //画笔书写
    const val WHITEBOARD_BRUSH_WRITING = "whiteboard_brush_writing"
    //点击擦除
    const val WHITEBOARD_ERASE = "whiteboard_arase"
    //书写设置
    const val WHITEBOARD_SETTING_WRITING = "whiteboard_setting_writing"
    //书写设置关闭
    const val WHITEBOARD_SETTING_WRITING_CLOSE= "whiteboard_setting_writing_close"
    //设置版本更新
    const val WHITEBOARD_SETTING_UPDATE = "whiteboard_setting_update"
    //版本更新退出
    const val WHITEBOARD_SETTING_UPDATE_EXIT = "whiteboard_setting_update_exit"
    //背景设置方案
    const val WHITEBOARD_SETTING_BACKGROUND = "whiteboard_setting_background"
    //背景设置关闭
    const val WHITEBOARD_SETTING_BACKGROUND_CLOSE = "whiteboard_setting_background_close"
    //设置实验室
    const val WHITEBOARD_SETTING_LAB= "whiteboard_setting_lab"
    //设置实验室关闭
    const val WHITEBOARD_SETTING_LAB_CLOSE = "whiteboard_setting_lab_close"
    //设置反馈二维码
    const val WHITEBOARD_SETTING_FEEDBACK_CODE = "whiteboard_setting_feedback_code"
    //放大反馈二维码
    const val WHITEBOARD_SETTING_FEEDBACK_CODE_ENLARGE = "whiteboard_setting_feedback_code_enlarge"
    //点击退出键
    const val WHITEBOARD_CLICK_EXIT = "whiteboard_click_exit"
    //退出弹窗
    const val WHITEBOARD_EXIT_POPUP = "whiteboard_exit_popup"
    //设置插入图形方式
    const val WHITEBOARD_INSERT_SELECT_GRAPH = "whiteboard_insert_select_graph"
    //打开白板
    const val WHITEBOARD_OPEN = "whiteboard_open"
    //更新重启
    const val WHITEBOARD_SETTING_UPDATE_RESTART = "whiteboard_setting_update_restart"
    //更新状态
    const val WHITEBOARD_SETTING_UPDATE_STATE = "whiteboard_setting_update_state"
    //设置取消更新
    const val WHITEBOARD_SETTING_UPDATE_CANCEL = "whiteboard_setting_update_cancel"
    //点击打开
    const val WHITEBOARD_OPEN_CLICK = "whiteboard_open_click"
    //擦除文字
    const val WHITEBOARD_ERASER_TEXT = "whiteboard_eraser_text"

}
