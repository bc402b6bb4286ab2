/*
 * Holds the property keys and values for the events named in V6EventID, grouped by event under
 * labels matching that object. Within a group, constants with PROPERTY in their name are keys and
 * the others are values reported under them. Strings repeat across groups, such as "default",
 * "circle", "way" and "color", and some differ from EventValue's in case or spelling, such as
 * "sp20V" here against "sp20v" there, so values from the two objects are not interchangeable.
 */
package com.jalnovo.cyderia.common.analytics

object V6EventValue {
    //白板启动
    const val WHITEBOARD_LAUNCH_PROPERTY = "way"
    /**
     * Values for the "way" key of the launch event.
     */
    const val WHITEBOARD_LAUNCH_SOURCE_APP = "app"
    const val WHITEBOARD_LAUNCH_SOURCE_LINK = "link"
    const val WHITEBOARD_LAUNCH_SOURCE_MHB = "mhb"
    const val WHITEBOARD_LAUNCH_SOURCE_INSIDE = "inside"
    //画笔书写
    const val WHITEBOARD_BRUSH_WRITING_PEN_SP20V = "sp20V"
    const val WHITEBOARD_BRUSH_WRITING_PEN_THIN = "thin"
    const val WHITEBOARD_BRUSH_WRITING_PEN_NORMAL = "normal"
    const val WHITEBOARD_BRUSH_WRITING_COLOR_ORANGE = "orange"
    const val WHITEBOARD_BRUSH_WRITING_COLOR_RED = "red"
    const val WHITEBOARD_BRUSH_WRITING_COLOR_GREEN = "green"
    const val WHITEBOARD_BRUSH_WRITING_COLOR_BLACK = "black"
    const val WHITEBOARD_BRUSH_WRITING_COLOR_WHITE = "white"
    const val WHITEBOARD_BRUSH_WRITING_PROPERTY_THICK= "thick"
    const val WHITEBOARD_BRUSH_WRITING_PROPERTY_PEN= "pen"
    const val WHITEBOARD_BRUSH_WRITING_PROPERTY_COLOR = "color"
    //退出弹窗
    const val WHITEBOARD_EXIT_POPUP_PROPERTY = "confirm"
    /**
     * Values for the "confirm" key of the exit popup; "quite" here is not the same string as
     * EventValue's "quit".
     */
    const val WHITEBOARD_EXIT_POPUP_QUITE = "quite"
    const val WHITEBOARD_EXIT_POPUP_EXPORT = "export"
    //打开文件
    const val WHITEBOARD_OPEN_FILE_PROPERTY_TYPE = "type"
    /**
     * Values for the "type" key of the open file event.
     */
    const val WHITEBOARD_OPEN_FILE_TYPE_WRITTEN = "written"
    const val WHITEBOARD_OPEN_FILE_TYPE_DOCUMENT = "document"
    const val WHITEBOARD_OPEN_FILE_TYPE_PICTURE = "picture"
    const val WHITEBOARD_OPEN_FILE_TYPE_MEDIA = "media"
    const val WHITEBOARD_OPEN_FILE_TYPE_MHB = "mhb"
    //设置
    const val WHITEBOARD_SETTING_PROPERTY_COLOR = "color"
    /**
     * Settings keys; the lab keys chart_switch and text_switch have no matching values in this
     * object.
     */
    const val WHITEBOARD_SETTING_PROPERTY_MULTI_WRITE = "multi_write"
    const val WHITEBOARD_SETTING_PROPERTY_BACKGROUND = "background"
    const val WHITEBOARD_SETTING_PROPERTY_BICOLOR_WRITE = "bicolor_write"
    const val WHITEBOARD_SETTING_LAB_PROPERTY_CHART_SWITCH = "chart_switch"
    const val WHITEBOARD_SETTING_LAB_PROPERTY_TEXT_SWITCH = "text_switch"
    //背景设置的类型
    const val WHITEBOARD_SETTING_BACKGROUND_DEFAULT = "default"
    /**
     * Background type values; WHITEBOARD_SETTING_BACKGROUND_DEFAULT and
     * WHITEBOARD_SETTING_BACKGROUND_COLOR_DEFAULT are both "default", so only the key tells them
     * apart.
     */
    const val WHITEBOARD_SETTING_BACKGROUND_CUSTOM = "custom"
    const val WHITEBOARD_SETTING_BACKGROUND_BLANK = "blank"
    const val WHITEBOARD_SETTING_BACKGROUND_STRIPE= "stripe"
    const val WHITEBOARD_SETTING_BACKGROUND_WIDE_STRIPE= "wide_stripe"
    const val WHITEBOARD_SETTING_BACKGROUND_WIDE_TIN= "tin"
    const val WHITEBOARD_SETTING_BACKGROUND_SQUARE= "square"
    const val WHITEBOARD_SETTING_BACKGROUND_SPOT= "spot"
    //背景设置的颜色
    const val WHITEBOARD_SETTING_BACKGROUND_COLOR_DEFAULT = "default"
    /**
     * Background color values.
     */
    const val WHITEBOARD_SETTING_BACKGROUND_COLOR_YELLOW = "yellow"
    const val WHITEBOARD_SETTING_BACKGROUND_COLOR_GREEN = "green"
    const val WHITEBOARD_SETTING_BACKGROUND_COLOR_WHITE = "white"
    //版本更新
    const val WHITEBOARD_SETTING_UPDATE_STATES_UPDATE = "update"
    /**
     * States reported under the "states" key; no values for the "auto_update" key are defined
     * here.
     */
    const val WHITEBOARD_SETTING_UPDATE_STATES_RETEST = "retest"
    const val WHITEBOARD_SETTING_UPDATE_EXIT_PROPERTY= "auto_update"
    const val WHITEBOARD_SETTING_UPDATE_PROPERTY_STATES= "states"

    //设置插入图形
    const val WHITEBOARD_INSERT_SELECT_GRAPH_PROPERTY_WAY = "way"
    /**
     * Graph type values for "graph_type" are mixed in one block with the "click" and "drag" values
     * for the "way" key; the key constants close the group.
     */
    const val WHITEBOARD_INSERT_GRAPH_TYPE_FAN_SHAPED = "fan_shaped"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_RECTANGLE = "rectangle"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_ROUNDED_RECTANGLE = "rounded_rectangle"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_CIRCULAR = "circular"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_RIGHT_TRIANGLE = "right_triangle"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_TRIANGLE = "triangle"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_SQUARE = "square"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_QUADRILATERAL = "quadrilateral"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_LINE = "line"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_DOTTED = "dotted"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_ARROW = "arrow"
    const val WHITEBOARD_INSERT_WAY_CLICK = "click"
    const val WHITEBOARD_INSERT_WAY_DRAG = "drag"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_FOUR_POINT = "four_point"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_FIVE_POINT= "five_point"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_SIX_POINT= "six_point"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_TRAPEZOID= "trapezoid"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_RIGHT_TRAPEZOID= "right_trapezoid"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_PENTAGON= "pentagon"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_DIAMOND= "diamond"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_HEXAGON= "hexagon"
    const val WHITEBOARD_INSERT_GRAPH_TYPE_DOUBLE_ARROW= "double_arrow"
    const val WHITEBOARD_INSERT_SELECT_GRAPH_PROPERTY_GRAPH_TYPE = "graph_type"
    //擦除
    const val WHITEBOARD_ERASE_GESTURE = "gesture"
    /**
     * Values for the "clean_way" key; WHITEBOARD_ERASE_CIRCLE and WHITEBOARD_ERAS_TEXT_CIRCLE are
     * both "circle" but go under different keys.
     */
    const val WHITEBOARD_ERASE_FUNCTION = "function"
    const val WHITEBOARD_ERASE_CIRCLE= "circle"
    const val WHITEBOARD_ERASE_PROPERTY_CLEAN_WAY= "clean_way"
    /**
     * Value for the "clean_type" key of the text erase event, paired with
     * WHITEBOARD_ERAS_TEXT_CIRCLE below.
     */
    const val WHITEBOARD_ERASE_TEXT_NON_CIRCLE= "non_circle"
    //擦除文字
    const val WHITEBOARD_ERASE_TEXT_PROPERTY_CLEAN_TYPE= "clean_type"
    const val WHITEBOARD_ERAS_TEXT_CIRCLE= "circle"
}
