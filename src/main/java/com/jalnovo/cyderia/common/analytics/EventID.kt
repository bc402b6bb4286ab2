/*
 * Holds the string identifiers for whiteboard analytics events in one place. Every value begins
 * with "whiteboard_" and matches the constant's name in lower case, so a new constant with a
 * unique name also gets a unique value. The object only declares constants; it does not send or
 * record events itself. Because they are const val, the strings are inlined into callers at
 * compile time. Changing a value therefore needs every module that uses it to be rebuilt, or old
 * builds will keep reporting the previous string.
 */
package com.jalnovo.cyderia.common.analytics

/**
 * Declared as an object, so the constants are reached as EventID.NAME without creating an
 * instance.
 */
object EventID {

    /**
     * 启动Whiteboard
     */
    const val WHITEBOARD_LAUNCH = "whiteboard_launch"

    /**
     * 桌面弹窗-新建
     */
    const val WHITEBOARD_POPUP_RENEW = "whiteboard_popup_renew"

    /**
     * 桌面便签弹窗
     */
    const val WHITEBOARD_POPUP_NOTE = "whiteboard_popup_note"

    /**
     * 桌面弹窗-打开
     */
    const val WHITEBOARD_POPUP_OPEN = "whiteboard_popup_open"

    /**
     * 桌面弹窗-保存
     */
    const val WHITEBOARD_POPUP_SAVE = "whiteboard_popup_save"

    /**
     * 关闭whiteboard
     */
    const val WHITEBOARD_CLOSE = "whiteboard_close"

    /**
     * 限制弹窗页面浏览
     */
    const val WHITEBOARD_PAGEVIEW_LIMITPOPUP = "whiteboard_pageview_limitpopup"

    /**
     * 分享页面浏览
     */
    const val WHITEBOARD_PAGEVIEW_SHARE = "whiteboard_pageview_share"

    /**
     * 关闭设置-书写版块
     */
    const val WHITEBOARD_CLOSE_SETTING_WRITING = "whiteboard_close_setting_writing"

    /**
     * 关闭设置-升级更新版块
     */
    const val WHITEBOARD_CLOSE_SETTING_UPDATE = "whiteboard_close_setting_update"

    /**
     * 关闭设置-网络版块
     */
    const val WHITEBOARD_CLOSE_SETTING_NETWORK = "whiteboard_close_setting_network"

    /**
     * 书写
     */
    const val WHITEBOARD_PEN_WRITE = "whiteboard_pen_write"

    /**
     * 点击添加页面按钮
     */
    const val WHITEBOARD_CLICK_ADDPAGE = "whiteboard_click_addpage"

    /**
     * 点击下一页按钮
     */
    const val WHITEBOARD_CLICK_NEXTPAGE = "whiteboard_click_nextpage"

    /**
     * 点击上一页按钮
     */
    const val WHITEBOARD_CLICK_PREVIOUSPAGE = "whiteboard_click_previouspage"

    /**
     * 点击画笔
     */
    const val WHITEBOARD_CLICK_PEN = "whiteboard_click_pen"

    /**
     * 点击选框选择板块
     */
    const val WHITEBOARD_CLICK_SELECT = "whiteboard_click_select"

    /**
     * 点击选框选择-删除按钮
     */
    const val WHITEBOARD_CLICK_SELECT_DELETE = "whiteboard_click_select_delete"

    /**
     * 点击选框选择-复制按钮
     */
    const val WHITEBOARD_CLICK_SELECT_COPY = "whiteboard_click_select_copy"

    /**
     * 点击选框选择-移动按钮
     */
    const val WHITEBOARD_CLICK_SELECT_MOVE = "whiteboard_click_select_move"

    /**
     * 插入模块
     */
    const val WHITEBOARD_CLICK_INSERT = "whiteboard_click_insert"

    /**
     * 插入模块跳过按钮
     */
    const val WHITEBOARD_CLICK_INSERT_SKIP = "whiteboard_click_insert_skip"

    /**
     * 插入模块形状
     */
    const val WHITEBOARD_CLICK_INSERT_SHAPE = "whiteboard_click_insert_shape"

    /**
     * 插入模块图片
     */
    const val WHITEBOARD_CLICK_INSERT_PICTURE = "whiteboard_click_insert_picture"

    /**
     * 插入模块文档
     */
    const val WHITEBOARD_CLICK_INSERT_DOCUMENT = "whiteboard_click_insert_document"

    /**
     * 进入登录
     */
    const val WHITEBOARD_CLICK_LOGIN = "whiteboard_click_login"

    /**
     * 点击电子笔粗细
     */
    const val WHITEBOARD_CLICK_WINDOW_PEN_WIDTH = "whiteboard_click_window_pen_width"

    /**
     * 点击电子笔颜色
     */
    const val WHITEBOARD_CLICK_WINDOW_PEN_COLOR = "whiteboard_click_window_pen_color"

    /**
     * 点击使用电子橡皮
     */
    const val WHITEBOARD_CLICK_WINDOW_ERASER = "whiteboard_click_window_eraser"

    /**
     * 点击电子橡皮-清除当前页
     */
    const val WHITEBOARD_CLICK_WINDOW_ERASE_CLEANPAGE = "whiteboard_click_window_erase_cleanpage"

    /**
     * 点击电子便签
     */
    const val WHITEBOARD_CLICK_WINDOW_NOTE = "whiteboard_click_window_note"

    /**
     * 点击窗口屏幕切换
     */
    const val WHITEBOARD_CLICK_WINDOW_SCREEN = "whiteboard_click_window_screen"

    /**
     * 二维码登录
     */
    const val WHITEBOARD_CLICK_LOGIN_QRCODE = "whiteboard_click_login_qrcode"

    /**
     * 点击分享
     */
    const val WHITEBOARD_CLICK_SHARE = "whiteboard_click_share"

    /**
     * 二维码分享
     */
    const val WHITEBOARD_CLICK_SHARE_QRCODE = "whiteboard_click_share_qrcode"

    /**
     * 页面管理入口
     */
    const val WHITEBOARD_CLICK_PAGEMANAGEMENT = "whiteboard_click_pagemanagement"

    /**
     * 页面管理-移动按钮
     */
    const val WHITEBOARD_MOVE_ELEMENT_PAGELIST = "whiteboard_move_element_pagelist"

    /**
     * 页面管理-删除按钮
     */
    const val WHITEBOARD_CLICK_PAGELIST_DELETE = "whiteboard_click_pagelist_delete"

    /**
     * 页面管理
     */
    const val WHITEBOARD_CLICK_PAGELIST = "whiteboard_click_pagelist"

    /**
     * 移动元素
     */
    const val WHITEBOARD_MOVE_ELEMENT = "whiteboard_move_element"

    /**
     * 点击橡皮擦
     */
    const val WHITEBOARD_CLICK_ERASE = "whiteboard_click_erase"

    /**
     * 清除当前页
     */
    const val WHITEBOARD_CLICK_ERASE_CLEANPAGE = "whiteboard_click_erase_cleanpage"

    /**
     * 文档模块
     */
    const val WHITEBOARD_CLICK_FILE = "whiteboard_click_file"

    /**
     * 按下文档模块保存
     */
    const val WHITEBOARD_CLICK_FILE_SAVE = "whiteboard_click_file_save"

    /**
     * 文档模块另存为按钮
     */
    const val WHITEBOARD_CLICK_FILE_SAVE_SAVEAS = "whiteboard_click_file_save_saveas"

    /**
     * 保存弹框中的确认按钮
     */
    const val WHITEBOARD_CLICK_FILE_SAVE_CONFIRM = "whiteboard_click_file_save_confirm"

    /**
     * 文档模块覆盖保存按钮
     */
    const val WHITEBOARD_CLICK_FILE_SAVE_OVERWRTITESAVE = "whiteboard_click_file_save_overwrtitesave"

    /**
     * 文档模块保存完成退出
     */
    const val WHITEBOARD_CLICK_FILE_SAVE_FINISH = "whiteboard_click_file_save_finish"

    /**
     *  保存弹框中的取消按钮
     */
    const val WHITEBOARD_CLICK_FILE_SAVE_CANCEL = "whiteboard_click_file_save_cancel"

    /**
     * 插入模块媒体
     */
    const val WHITEBOARD_CLICK_INSERT_MEDIA = "whiteboard_click_insert_media"

    /**
     * 插入模块表单
     */
    const val WHITEBOARD_CLICK_INSERT_FORM = "whiteboard_click_insert_form"

    /**
     * 文档模块打开按钮
     */
    const val WHITEBOARD_CLICK_FILE_OPEN = "whiteboard_click_file_open"


    /**
     * 文档模块-邮件
     */
    const val WHITEBOARD_CLICK_FILE_EMAIL = "whiteboard_click_file_email"

    /**
     * 文档模块-打印
     */
    const val WHITEBOARD_CLICK_FILE_PRINT = "whiteboard_click_file_print"

    /**
     * 打印-设置
     */
    const val WHITEBOARD_CLICK_FILE_PRINT_SEETING = "whiteboard_click_file_print_seeting"

    /**
     * 打印-全选
     */
    const val WHITEBOARD_CLICK_FILE_PRINT_SELECTALL = "whiteboard_click_file_print_selectall"

    /**
     * 打印-取消全选
     */
    const val WHITEBOARD_CLICK_FILE_PRINT_CANCELSELECTALL = "whiteboard_click_file_print_cancelselectall"

    /**
     * 打印-确认
     */
    const val WHITEBOARD_CLICK_FILE_PRINT_CONFIRM = "whiteboard_click_file_print_confirm"

    /**
     * 电子便签画笔颜色
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_COLOR = "whiteboard_click_stickynotes_color"

    /**
     * 清除电子便签
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_ERASE = "whiteboard_click_stickynotes_erase"

    /**
     * 电子便签二维码分享
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_QRCODE = "whiteboard_click_stickynotes_qrcode"

    /**
     * 电子便签画笔
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_WRITING = "whiteboard_click_stickynotes_writing"


    /**
     * 电子便签打印份数
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_PRINTING_NUMBER = "whiteboard_click_stickynotes_printing_number"


    /**
     * 电子便签二维码生成
     */
    const val WHITEBOARD_CLICK_STICKYNOTES_GENERATE = "whiteboard_click_stickynotes_generate"



    /**
     * 二维码分享
     */
    const val WHITEBOARD_QOCODE_SHARE = "whiteboard_qocode_share"

    /**
     * 关闭电子便签
     */
    const val WHITEBOARD_STICKYNOTES_CLOSE = "whiteboard_stickynotes_close"


    /**
     * 点击选择插入窗口
     */
    const val WHITEBOARD_INSERT = "whiteboard_insert"

    /**
     * 点击参数设置窗口
     */
    const val WHITEBOARD_CLICK_SETTING = "whiteboard_click_setting"

    /**
     * 点击关于
     */
    const val WHITEBOARD_CLICK_SETTING_ABOUT = "whiteboard_click_setting_about"
    /**
     * Extends the value of WHITEBOARD_CLICK_SETTING_ABOUT with a "_license" suffix, so the two are
     * separate events.
     */
    const val WHITEBOARD_CLICK_SETTING_ABOUT_LICENSE = "whiteboard_click_setting_about_license"

    /**
     * 点击设置窗口背景颜色
     */
    const val WHITEBOARD_CLICK_SETTING_WRITINGBACKGROUND_COLOR = "whiteboard_click_setting_writingbackground_color"

    /**
     * 加密文件修改密码
     */
    const val WHITEBOARD_CLICK_SHARE_FILEENCRYPTED_CHANGEPASSWORD = "whiteboard_click_share_fileencrypted_changepassword"

    /**
     * 加密文件修改密码，取消 / 确定
     */
    const val WHITEBOARD_CLICK_SHARE_FILEENCRYPTED_CHANGEPASSWORD_CANCEL = "whiteboard_click_share_fileencrypted_changepassword_cancel"
    /**
     * The confirm counterpart of the _CANCEL constant above. Both share the doc comment that
     * precedes them.
     */
    const val WHITEBOARD_CLICK_SHARE_FILEENCRYPTED_CHANGEPASSWORD_OK = "whiteboard_click_share_fileencrypted_changepassword_ok"

    /**
     * 插入窗口停留时长
     */
    const val WHITEBOARD_DURATION_INSERT_WINDOW = "whiteboard_duration_insert_window"
    /**
     * Pairs with WHITEBOARD_DURATION_INSERT_WINDOW. Both are duration events, unlike the CLICK_
     * constants around them.
     */
    const val WHITEBOARD_DURATION_SETTING_PEN = "whiteboard_duration_setting_pen"

    /**
     * 工具栏-二维码开关
     */
    const val WHITEBOARD_CLICK_TOOLS_QRCODE_SWITCH = "whiteboard_click_tools_qrcode_switch"

    /**
     * Starts a group sharing the "whiteboard_click_tools" prefix with
     * WHITEBOARD_CLICK_TOOLS_QRCODE_SWITCH above. This group-level value is itself a separate
     * event.
     */
    const val WHITEBOARD_CLICK_TOOLS = "whiteboard_click_tools"
    /**
     * A separate identifier from WHITEBOARD_CLICK_WINDOW_PEN_COLOR and
     * WHITEBOARD_CLICK_STICKYNOTES_COLOR. Choose by the string it must report, not by the similar
     * name.
     */
    const val WHITEBOARD_CLICK_PEN_COLOR = "whiteboard_click_pen_color"
    /**
     * A separate identifier from WHITEBOARD_CLICK_SELECT, even though both names refer to
     * selecting.
     */
    const val WHITEBOARD_CLICK_TOOLS_SELECT = "whiteboard_click_tools_select"
    /**
     * A separate identifier from WHITEBOARD_CLICK_WINDOW_NOTE and WHITEBOARD_POPUP_NOTE, each of
     * which reports its own string.
     */
    const val WHITEBOARD_CLICK_TOOLS_STICKYNOTES = "whiteboard_click_tools_stickynotes"

    /**
     * One of three constants under the "whiteboard_click_pen_" prefix, alongside the colour wheel
     * and width events below.
     */
    const val WHITEBOARD_CLICK_PEN_SELECTOR_MULTIPLEPENS = "whiteboard_click_pen_selector_multiplepens"
    /**
     * A separate event from WHITEBOARD_CLICK_PEN_COLOR, although both values share that prefix.
     */
    const val WHITEBOARD_CLICK_PEN_COLORWHEEL = "whiteboard_click_pen_colorwheel"
    /**
     * A separate identifier from WHITEBOARD_CLICK_WINDOW_PEN_WIDTH. The two differ only in the
     * "window_" part of the string.
     */
    const val WHITEBOARD_CLICK_PEN_WIDTH = "whiteboard_click_pen_width"


    /**
     * Undo and redo use separate strings, so the two actions are counted independently.
     */
    const val WHITEBOARD_CLICK_UNDO = "whiteboard_click_undo"
    const val WHITEBOARD_CLICK_REDO = "whiteboard_click_redo"
    /**
     * Cancel and confirm below form a pair for the same picture step. Each reports its own string.
     */
    const val WHITEBOARD_CLICK_PICTURE_CANCEL = "whiteboard_click_picture_cancel"
    const val WHITEBOARD_CLICK_PICTURE_CONFIRM = "whiteboard_click_picture_confirm"
    /**
     * Carries the CLICK_ prefix, while WHITEBOARD_ADJUST_PICTURE below does not. Their values
     * differ in that part as well.
     */
    const val WHITEBOARD_CLICK_CUT_PICTURE = "whiteboard_click_cut_picture"
    /**
     * One of several values without the "click" segment, alongside the scale, rotate and move
     * element events.
     */
    const val WHITEBOARD_ADJUST_PICTURE = "whiteboard_adjust_picture"


    /**
     * 页面尺寸
     */
    const val WHITEBOARD_PAGE_SIZE = "whiteboard_page_size"

    /**
     * 选择元素
     */
    const val WHITEBOARD_SELECT_ELEMENT = "whiteboard_select_element"

    /**
     * 缩放
     */
    const val WHITEBOARD_SCALE_ELEMENT = "whiteboard_scale_element"

    /**
     * 旋转
     */
    const val WHITEBOARD_ROTATE_ELEMENT = "whiteboard_rotate_element"

    /**
     * 操作表单
     */
    const val WHITEBOARD_OPRATION_FORM = "whiteboard_opration_form"

    /**
     * 点击退出
     */
    const val WHITEBOARD_CLICK_QUIT = "whiteboard_click_quit"

    /**
     * The general duration event, whose string is distinct from the insert-window and pen-setting
     * duration strings.
     */
    const val WHITEBOARD_DURATION = "whiteboard_duration"
    /**
     * A separate identifier from WHITEBOARD_CLICK_ERASE. The two values differ only by the
     * "click_" segment.
     */
    const val WHITEBOARD_ERASE = "whiteboard_erase"
    /**
     * A separate identifier from WHITEBOARD_CLICK_WINDOW_ERASER, whose value ends in "eraser"
     * rather than "erase".
     */
    const val WHITEBOARD_WINDOW_ERASE = "whiteboard_window_erase"
    /**
     * A separate identifier from WHITEBOARD_CLICK_FILE_SAVE and WHITEBOARD_POPUP_SAVE, each of
     * which reports its own string.
     */
    const val WHITEBOARD_FILE_SAVE = "whiteboard_file_save"


}
