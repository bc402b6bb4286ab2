/*
 * Holds the route path strings for the mark SDK service and page.
 */
package com.jalnovo.mark.api

object MarkRouterTable {
    /**
     * 批注sdk入口
     */
    const val MARK_SDK = "/mark/sdk"

    /**
     * 批注界面
     */
    const val MARK_ACTIVITY = "/mark/activity"
}
