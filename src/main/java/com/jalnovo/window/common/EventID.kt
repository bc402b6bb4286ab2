/*
 * Names of whiteboard window interaction events, one string constant per user action. They cover
 * inserting a document, touchscreen hand-off, screenshots, moving, scaling and resetting a
 * picture, dragging the toolbar, resizing and full screen, media play, pause and seek, the preview
 * panel and its paging, page turning, dwell time, minimizing and closing. Each value is the
 * constant's name in lowercase, so the Kotlin name and the string stay aligned. All members are
 * String compile-time constants, which Kotlin inlines at every use site, so changing a value needs
 * the users recompiled.
 */
package com.jalnovo.window.common

/**
 * Keep values distinct, since two actions sharing one string could not be told apart. Add new
 * entries in the same lowercase, whiteboard_ prefixed form.
 */
object EventID {
    //拉幕 插入会议内文档
    const val WHITEBOARD_CLICK_WINDOW_FILE: String = "whiteboard_click_window_file"

    //拉幕面板种心形接入触摸屏
    const val WHITEBOARD_CLICK_TRANS_TOUCHSCREEN: String = "whiteboard_click_trans_touchscreen"

    //拉幕框点击心形接入触屏  拉幕按心形
    const val WHITEBOARD_CLICK_WINDOW_SCREENSHOT: String = "whiteboard_click_window_screenshot"

    //拉幕图片初始大小  双击 单击 图片  查看图片大小
    const val WHITEBOARD_CLICK_WINDOW_PICTURE_INITIAL: String = "whiteboard_click_window_picture_initial"

    //拉幕框内图片被拖动  拉幕框 移动图片
    const val WHITEBOARD_MOVE_WINDOW_PICTURE: String = "whiteboard_move_window_picture"

    //拉幕框图片缩放  拉幕 缩放图片
    const val WHITEBOARD_SCALE_WINDOW_PICTURE: String = "whiteboard_scale_window_picture"

    //拉幕框内手势控制  拉幕 拖动工具条
    const val WHITEBOARD_MOVE_WINDOW_TOOLS: String = "whiteboard_move_window_tools"

    //拉幕框内一体机  大小 更改  点击大小图标  点击推拉杆
    const val WHITEBOARD_CLICK_WINDOW_SIZE: String = "whiteboard_click_window_size"

    // 点击更换大小 点击大小及全屏
    const val WHITEBOARD_CLICK_WINDOW_SCREEN: String = "whiteboard_click_window_screen"

    // 点击播放
    const val WHITEBOARD_CLICK_WINDOW_PLAY: String = "whiteboard_click_window_play"

    // 点击暂停
    const val WHITEBOARD_CLICK_WINDOW_PAUSE: String = "whiteboard_click_window_pause"

    // 点击播放控制进度
    const val WHITEBOARD_CLICK_WINDOW_PROGRESS: String = "whiteboard_click_window_progress"

    // 打开关闭面板
    const val WHITEBOARD_CLICK_WINDOW_PREVIEW: String = "whiteboard_click_window_preview"

    // 面板内切换页码
    const val WHITEBOARD_CLICK_WINDOW_PREVIEW_PAGE: String = "whiteboard_click_window_preview_page"

    // 点击改变窗口大小
    const val WHITEBOARD_CLICK_WINDOW_SIZE_CHOOSE: String = "whiteboard_click_window_size_choose"

    // 长按进度条切换进度
    const val WHITEBOARD_PRESS_WINDOW_SIZE: String = "whiteboard_press_window_size"

    // 上下页切换时间
    const val WHITEBOARD_PRESS_WINDOW: String = "whiteboard_press_window"

    // 点击翻页按钮
    const val WHITEBOARD_PAGE_WINDOW: String = "whiteboard_page_window"

    // 拉幕停留时长
    const val WHITEBOARD_DURATION_WINDOW: String = "whiteboard_duration_window"

    // 点击缩小
    const val WHITEBOARD_MINIMIZE_WINDOW: String = "whiteboard_minimize_window"

    // 点击关闭
    const val WHITEBOARD_CLOSE_WINDOW = "whiteboard_close_window"

    // 点击关闭窗口
    const val WHITEBOARD_CLOSE_WINDOW_PREVIEW = "whiteboard_close_window_preview"
}
