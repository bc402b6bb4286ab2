/*
 * Says how a brush's Viewbox or Viewport rectangle is read, each constant carrying its saved name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

enum class BrushMappingMode(val type: String) {
    /**
     * 绝对值
     */
    Absolute("Absolute"),
    /**
     * 相对于画刷内容区域的边界矩形
     */
    RelativeToBoundingBox("RelativeToBoundingBox")
}
