/*
 * Bar views expose corrected width and height and the touchInBadArea point test.
 */
package com.jalnovo.window.ui.bar

interface IBarView {

    /** 获取校正后的工具栏宽度 */
    fun getValidBarWidth(): Int

    /** 获取校正后的工具栏高度 */
    fun getValidBarHeight(): Int

    fun touchInBadArea(x: Float, y: Float): Boolean
}
