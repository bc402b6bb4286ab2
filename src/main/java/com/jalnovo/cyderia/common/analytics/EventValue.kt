/*
 * Collects the string keys and values attached to analytics events as properties, grouped so that
 * a key constant is followed by the values reported under it. It also has two helpers: getOneMap
 * wraps one key and value in a map, and sendTableOPAnalyze builds a two-entry map and passes it to
 * AnalyzeProxy.onEvent. Many strings repeat across groups, such as "color", "path", "form",
 * "chart", "type" and "confirm", so the constant's name, not its string, tells which group a value
 * belongs to. Two keys with the same string put into one map keep only the last value written.
 */
package com.jalnovo.cyderia.common.analytics

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy

object EventValue {
    const val INSERT_PICTURE_LIMIT_PAGE_TYPE = "page_type"

    /**
     * 导出尺寸
     */
    const val PRINT_PAGE_SIZE = "page"

    /**
     * 插入 图表or快捷图表
     */
    const val QR_CHART = "chart"

    /**
     * 按钮造成的快捷图表
     */
    const val QR_CHART_BUTTON = "button"

    /**
     * 二维码造成的快捷图表
     */
    const val QR_CHART_CODE = "code"

    /**
     * 分享时，是否加密
     */
    const val SHARE_ENCRYPT_WAY = "secreat_way"

    /**
     * 未加密
     */
    const val SHARE_ENCRYPT_WAY_UNENCRYPTED = "unencrypted"

    /**
     * 已加密
     */
    const val SHARE_ENCRYPT_WAY_ENCRYPTED = "encrypted"

    /**
     * 使用时长
     */
    const val USE_DURATION = "duration"

    /**
     * 笔的类型
     */
    const val TOUCH_TYPE = "pen"
    /**
     * Values reported under the TOUCH_TYPE key.
     */
    const val TOUCH_TYPE_SP20V = "sp20v"
    const val TOUCH_TYPE_NORMAL = "normal"
    const val TOUCH_TYPE_THIN = "thin"
    const val TOUCH_TYPE_ELECTROMAGNETIC = "electromagneticpen"
    /**
     * 笔宽
     */
    const val PEN_WIDTH = "width"
    /**
     * Values for PEN_WIDTH; penWidthArray pairs each one with that key by position, so index 0 is
     * thin, 1 is normal and 2 is bold, e.g. penWidthArray[2] gives ("width", "bold").
     */
    const val PEN_WIDTH_THIN = "thin"
    const val PEN_WIDTH_NORMAL = "normal"
    const val PEN_WIDTH_BOLD = "bold"
    /**
     * 画笔 细/粗
     */
    val penWidthArray: Array<Pair<String, String>> = arrayOf(
        Pair(PEN_WIDTH, PEN_WIDTH_THIN),
        Pair(PEN_WIDTH, PEN_WIDTH_NORMAL),
        Pair(PEN_WIDTH, PEN_WIDTH_BOLD)
    )
    /**
     * 笔色
     */
    const val PEN_COLOR = "color"

    /**
     * 开关，用户对该属性执行常规的开关
     */
    const val SWITCH_ON = "on"
    /**
     * SWITCH_ON and SWITCH_OFF hold the same strings as MIN_TOOLS_STICKER_SWITCH_ON and
     * MIN_TOOLS_STICKER_SWITCH_OFF, so either pair produces identical event data.
     */
    const val SWITCH_OFF = "off"

    /**
     * 背景色
     */
    const val BACKGROUND_COLOR = "color"
    /**
     * 默认颜色
     */
    const val BACKGROUND_COLOR_DEFAULT = "default"
    /**
     * 自定义
     */
    const val BACKGROUND_COLOR_CUSTOM = "custom"
    /**
     * 插入类型：本地
     */
    const val INSERT_LOCAL = "local"
    /**
     * 插入类型：云端
     */
    const val INSERT_CLOUD = "cloud"

    /**
     * 插入类型：U盘
     */
    const val INSERT_U_DISK = "udisk"

    /**
     * 插入方式
     */
    const val INSERT_PATH = "path"
    /**
     * Grouped under INSERT_PATH with the local, cloud and U disk values above; INSERT_PATH has the
     * same "path" string as FILE_PATH, but INSERT_U_DISK is "udisk" while FILE_PATH_U_DISK is
     * "Udisk".
     */
    const val INSERT_MEDIA = "media"
    const val INSERT_DOCUMENT = "document"

    /**
     * 窗口标记退出确认
     */
    const val WINDOW_MARK_EXIT_CONFIRM = "confirm"
    /**
     * Answers under the WINDOW_MARK_EXIT_CONFIRM key; these strings equal EXIT_SAVE, EXIT_QUIT and
     * EXIT_CANCEL.
     */
    const val WINDOW_MARK_EXIT_CONFIRM_SAVE = "save"
    const val WINDOW_MARK_EXIT_CONFIRM_QUITE = "quit"
    const val WINDOW_MARK_EXIT_CONFIRM_CANCEL = "cancel"

    /**
     * 选择方式
     */
    const val SELECT_WAY = "choose_way"
    /**
     * Values reported under SELECT_WAY.
     */
    const val SELECT_WAY_CLICK = "click"
    const val SELECT_WAY_PRESS = "press"

    /**
     * 表格操作方式
     */
    const val SELECT_TABLE_OP_WAY = "operate_way"
    /**
     * The two values of SELECT_TABLE_OP_WAY; sendTableOPAnalyze picks one of them from its
     * isGesture flag.
     */
    const val SELECT_TABLE_OP_WAY_CLICK = "click"
    const val SELECT_TABLE_OP_WAY_GESTURE = "gesture"
    const val SELECT_TABLE_OP_TYPE = "type"
    /**
     * Table operation values for SELECT_TABLE_OP_TYPE; sendTableOPAnalyze writes whatever type
     * string it is given, so it also accepts strings outside this list.
     */
    const val SELECT_TABLE_OP_TYPE_ADD_ROW = "addrow"
    const val SELECT_TABLE_OP_TYPE_ADD_COLUMN = "addcolumn"
    const val SELECT_TABLE_OP_TYPE_REMOVE_ROW = "deleterow"
    const val SELECT_TABLE_OP_TYPE_REMOVE_COLUMN = "deletecolumn"

    /**
     * 构造只含一个键值对的 Map
     */
    fun getOneMap(key: String, value: String): Map<String, String> {
        // Returns a read-only map with exactly one entry, e.g. getOneMap(PEN_WIDTH,
        // PEN_WIDTH_BOLD) gives {"width"="bold"}; the key and value are stored as given.
        return mapOf(Pair(key, value))
    }

    /**
     * 表格操作分析
     */
    fun sendTableOPAnalyze(type: String, isGesture: Boolean) {
        // Sends the event "whiteboard_opration_form" with SELECT_TABLE_OP_TYPE set to type and
        // SELECT_TABLE_OP_WAY set from isGesture; e.g. (SELECT_TABLE_OP_TYPE_ADD_ROW, true) sends
        // {"type"="addrow", "operate_way"="gesture"}.
        AnalyzeProxy.onEvent("whiteboard_opration_form",
            mutableMapOf<String, Any>().apply {
                this[SELECT_TABLE_OP_TYPE] = type
                // Exactly one way value is written on either branch, so the map always holds two
                // entries.
                if (isGesture) {
                    this[SELECT_TABLE_OP_WAY] = SELECT_TABLE_OP_WAY_GESTURE
                } else {
                    this[SELECT_TABLE_OP_WAY] = SELECT_TABLE_OP_WAY_CLICK
                }
            }
        )
    }

    /**
     * 设置
     */
    const val SETTING_UPDATE = "update"
    /**
     * Settings values; no key constant for this group is defined in this object.
     */
    const val SETTING_NETWORK = "net"
    const val SETTING_PUBLICNET = "publicnet"
    const val SETTING_LOCALAREANETWORK = "localareanetwork"

    /**
     * 元素类型
     */
    const val ELEMENT_FORM = "form"
    const val ELEMENT_PICTURE = "picture"
    const val ELEMENT_CHART = "chart"
    const val ELEMENT_SHAPE = "shape"
    const val ELEMENT_INK = "writing"
    const val ELEMENT_MOVE = "move"
    const val ELEMENT_GROUP = "group"


    /**
     * WINDOW_DURATION has the same "duration" string as USE_DURATION, and WINDOW_FORM_WINDOW is
     * the value grouped with the WINDOW_FORM key.
     */
    const val PAGE_ROAM = "size"
    const val WINDOW_FORM = "window_form"
    const val WINDOW_FORM_WINDOW = "window"
    const val WINDOW_DURATION = "duration"
    const val INSERT_WINDOW_DOC = "doc"

    /**
     * 插入的方式
     */
    const val INSERT_WAY = "insert_way"
    /**
     * 插入方式 点击
     */
    const val INSERT_WAY_CLICK = "click"
    /**
     * 插入方式 拖拽
     */
    const val INSERT_WAY_DRAG = "drag"

    /**
     * Same "confirm" string as WINDOW_MARK_EXIT_CONFIRM.
     */
    const val DIALOG_CONFIRM = "confirm"

    /**
     * 文件路径
     */
    const val FILE_PATH = "path"
    /**
     * 插入类型：本地
     */
    const val FILE_PATH_LOCAL = "local"
    /**
     * 插入类型：云端
     */
    const val FILE_PATH_CLOUD = "cloud"
    /**
     * 插入类型：u盘
     */
    const val FILE_PATH_U_DISK = "Udisk"

    /**
     * The file type key is the string "form", the same as ELEMENT_FORM and INSERT_ELEMENT_TABLE;
     * its values follow.
     */
    const val FILE_TYPE = "form"

    const val FILE_TYPE_MHB = "mhb"
    const val FILE_TYPE_PDF = "pdf"
    const val FILE_TYPE_JPG = "jpg"
    const val FILE_UNKNOWN = "unknown"

    /**
     * 插入的图形类型
     */
    const val INSERT_SHAPE_TYPE = "shape"
    /**
     * Values for INSERT_SHAPE_TYPE, whose key string "shape" matches ELEMENT_SHAPE and
     * INSERT_ELEMENT_SHAPE.
     */
    const val INSERT_SHAPE_TYPE_QUADRILATERAL = "quadrilateral"
    const val INSERT_SHAPE_TYPE_RECTANGLE = "rectangle"
    const val INSERT_SHAPE_TYPE_ARROW = "arrow"
    const val INSERT_SHAPE_TYPE_DIAMOND = "diamond"
    const val INSERT_SHAPE_TYPE_ROUND = "round"
    const val INSERT_SHAPE_TYPE_ROUNDED_RECTANGLE = "roundedrectangle"

    /**
     * Same strings as ELEMENT_FORM, ELEMENT_PICTURE, ELEMENT_CHART and ELEMENT_SHAPE, so either
     * set gives the same reported value.
     */
    const val INSERT_ELEMENT_TABLE = "form"
    const val INSERT_ELEMENT_PICTURE = "picture"
    const val INSERT_ELEMENT_CHART = "chart"
    const val INSERT_ELEMENT_SHAPE = "shape"

    /**
     * 绘图笔
     */
    const val PEN_SETTING_WRITE = "writetype"
    const val PEN_SETTING_CHART = "charttype"
    /**
     * 双色笔
     */
    const val PEN_SETTING_DOUBLE_COLOR = "doublecolorpen"

    /**
     * 清除页面
     */
    const val ERASER_CLEAN_PAGE = "cleanpage"
    /**
     * 擦除
     */
    const val ERASER_ERASE = "erase"
    /**
     * 手势擦除
     */
    const val ERASER_GESTURE = "gesture"
    /**
     * 擦除方式
     */
    const val ERASER_WAY = "clean_type"

    /**
     * 编辑界面的退出
     */
    const val EXIT_SAVE = "save"
    const val EXIT_QUIT = "quit"
    const val EXIT_CANCEL = "cancel"

    /**
     * 文件操作
     */
    const val FILE_OPEN = "open"
    const val FILE_SAVE = "save"
    const val FILE_CANCEL = "cancel"
    /**
     * 附件
     */
    const val FILE_ANNEX = "annex"

    /**
     * 贴纸配置改变
     */
    const val MIN_TOOLS_TYPE = "type"
    /**
     * Sticker setting keys; MIN_TOOLS_TYPE and SELECT_TABLE_OP_TYPE are both "type".
     */
    const val MIN_TOOLS_STICKER_CLOSE_PAGE = "page"
    const val MIN_TOOLS_STICKER_WORD_NUMBER = "word_number"
    const val MIN_TOOLS_STICKER_COLOR = "color"
    const val MIN_TOOLS_STICKER_SWITCH = "code_switch"

    /**
     * Values for the MIN_TOOLS_STICKER_SWITCH key.
     */
    const val MIN_TOOLS_STICKER_SWITCH_ON = "on"
    const val MIN_TOOLS_STICKER_SWITCH_OFF = "off"

    const val MIN_TOOLS_STICKER_OP_WAY = "operate_way"
    const val MIN_TOOLS_STICKER_OP_WAY_LOCAL = "local"

    /**
     * These three strings equal QR_CHART, QR_CHART_BUTTON and QR_CHART_CODE, so sticker and
     * general chart values match in the sent data.
     */
    const val MIN_TOOLS_STICKER_QR_CHART = "chart"

    const val MIN_TOOLS_STICKER_QR_CHART_BUTTON = "button"

    const val MIN_TOOLS_STICKER_QR_CHART_CODE = "code"

    /**
     * 取消的方式
     */
    const val SELECT_PICTURE_CROP_CANCEL_WAY = "cancel_way"
    /**
     * Values for SELECT_PICTURE_CROP_CANCEL_WAY.
     */
    const val SELECT_PICTURE_CROP_CANCEL_WAY_BLANK = "blank"
    const val SELECT_PICTURE_CROP_CANCEL_WAY_BUTTON = "button"

    /**
     * 裁剪调整的方式
     */
    const val SELECT_PICTURE_CROP_WAY = "adjust_way"
    /**
     * Values for SELECT_PICTURE_CROP_WAY.
     */
    const val SELECT_PICTURE_CROP_WAY_MOVE = "move"
    const val SELECT_PICTURE_CROP_WAY_SCALE = "scale"
}
