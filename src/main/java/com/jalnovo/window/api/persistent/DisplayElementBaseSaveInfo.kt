/*
 * Base saved state shared by each window type. It holds the source, title, top-left location,
 * size, content height-to-width ratio, stacking order and display state.
 */
package com.jalnovo.window.api.persistent

import androidx.annotation.Keep
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point

/**
 * source, title and location are lateinit, so each must be assigned before it is read, or Kotlin
 * throws UninitializedPropertyAccessException. The numeric fields start at 0 and state starts at
 * Normal. heightWidthRatio is height divided by width, so a content area 400 high and 800 wide
 * gives 0.5.
 */
@Keep
open class DisplayElementBaseSaveInfo : SaveInfo() {
    /**
     * 源文件资源路径
     */
    @SaveInfoMember(alias = "Source", description = "源文件资源路径")
    lateinit var source: MXUri

    /**
     * 窗口标题(含后缀)
     */
    @SaveInfoMember(alias = "Title", description = "窗口标题(含后缀)")
    lateinit var title: String

    /**
     * 窗口左上角位置
     */
    @SaveInfoMember(alias = "Location", description = "窗口左上角位置")
    lateinit var location: Point

    /**
     * 窗口宽
     */
    @SaveInfoMember(alias = "Width", description = "窗口宽")
    var width: Double = 0.0

    /**
     * 窗口高
     */
    @SaveInfoMember(alias = "Height", description = "窗口高")
    var height: Double = 0.0

    /**
     * 内容区高宽比
     */
    @SaveInfoMember(alias = "HeightWidthRatio", description = "内容区高宽比")
    var heightWidthRatio: Double = 0.0

    /**
     * 窗口层级顺序(扩展用)
     */
    @SaveInfoMember(alias = "Zorder", description = "窗口层级顺序(扩展用)")
    var zorder: Int = 0

    /**
     * 窗口状态(全屏/窗口/最小化)
     */
    @SaveInfoMember(alias = "State", description = "窗口状态(全屏/窗口/最小化)")
    var state: DisplayStateType = DisplayStateType.Normal
}
