/*
 * Five callbacks; onEnterSelect defaults isNeedHitWindow to false when the caller leaves it out.
 */
package com.jalnovo.window.select

/**
 * 窗口的选中状态：按下开始选择、进入/退出选中、取消
 */
interface OnSelectListener {
    fun onStartSelect(x: Float, y: Float)
    fun onEndSelect()
    fun onCancelSelect()
    fun onEnterSelect(isNeedHitWindow: Boolean = false)
    fun onExitSelect()
}
