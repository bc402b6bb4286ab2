/*
 * Lists the ways a menu item can show that it has focus.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu

enum class FocusedType {
    /**
     * 设置选中时，底部有一个选中导示条
     */
    BAR,

    /**
     * 选中时，显示环绕背景
     */
    SURROUND,

    /**
     * 选中时，显示环绕背景（深色背景）
     */
    SURROUND_DARK_BG,
}
