/*
 * Holds the string keys that name print-flow analytics events, plus PRINT_PAGE_SIZE as a parameter
 * key, and builds the one-entry parameter map that goes with an event.
 */
package com.jalnovo.printcomponent.util

object EventID {
    const val PRINT_PAGE_SIZE = "page"

    //打印--点击文件打印-更多--设置
    const val WHITEBOARD_CLICK_FILE_PRINT_SEETING = "whiteboard_click_file_print_seeting"

    /**打印--点击文件打印预览页-选择到打印确认弹窗-确定打印 */
    const val WHITEBOARD_CLICK_FILE_PRINT_CONFIRM = "whiteboard_click_file_print_confirm"

    /**打印--点击文件打印预览页-选择到打印确认弹窗-全选*/
    const val WHITEBOARD_CLICK_FILE_PRINT_SELECTALL = "whiteboard_click_file_print_selectall"

    /**打印--点击文件打印预览页-选择到打印确认弹窗-取消全选*/
    const val WHITEBOARD_CLICK_FILE_PRINT_CANCELSELECTALL = "whiteboard_click_file_print_cancelselectall"

    /**
     * Wraps one key/value pair in a read-only map, e.g. getOneMap(PRINT_PAGE_SIZE, "3") gives
     * {page=3}.
     */
    fun getOneMap(key: String, value: String): Map<String, String> {
        return mapOf<String, String>(key to value)
    }
}
