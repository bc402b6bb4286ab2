/*
 * Holds the string keys for the arguments the mark page reads, such as the shared config, window
 * id, team board activity info and saved document state.
 */
package com.jalnovo.mark.api

object MarkArgKeyTable {
    /**
     * 通用配置Bean
     */
    const val MARK_PAGE_ARG_KEY_COMMON_CONFIG_BEAN = "commonConfigBean"

    /**
     * 窗口id
     */
    const val MARK_PAGE_ARG_KEY_WINDOW_ID = "windowId"

    /**
     * 协同教室活动详情
     */
    const val MARK_PAGE_ARG_KEY_TEAM_BOARD_ACTIVITY_INFO = "cydeRiaActivityInfo"

    /**
     * 文档保存状态
     */
    const val MARK_PAGE_ARG_KEY_DOCUMENT_SAVED_STATE = "documentSavedState"
}
