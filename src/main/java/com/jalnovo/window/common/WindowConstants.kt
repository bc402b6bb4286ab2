/*
 * Shared window constants: toolbar height in dp and the window-ID key.
 */
package com.jalnovo.window.common

object WindowConstants {
    // 白板工具条的高度（dp）
    const val WHITE_BOARD_TOOLBAR_HEIGHT = 44f

    // 窗口ID传递标识
    const val KEY_WINDOW_ID = "window_id"
}
