/*
 * Marks which entry opened the menu: normal, or a ToolMenuRecyclerView button.
 */
package com.evrebex.captain.fenranor.model.meeting.menu

import androidx.annotation.Keep

/**
 * Description:
 * 标识入口
 */
@Keep
enum class FromEntry {
    Normal,

    // ToolMenuRecyclerView方式点击按钮打开
    ToolMenuRecyclerView
}
