/*
 * Image-filled brush made of a source identifier, optional source and target rectangles with their
 * unit modes, an optional transform matrix, and stretch and tile settings. Stretch defaults to
 * Fill and TileMode to None, while the rectangles, unit modes and matrix stay null until set.
 * clone yields a copy whose nested objects are fresh copies rather than references shared with the
 * original.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.RectangleRegion as Rect

/**
 * 使用图片填充
 */
@SaveInfoComplexType
@SaveInfoContract("ImageBrush")
class ImageBrush: Brush() {

    /**
     * 相对变换矩阵，定义原始图像的一个变换矩阵，让画刷的每一个点乘以这个矩阵
     * 即：RelativeMatrixTransform * Keypoint = RelativeKeypoint
     */
    @SaveInfoMember(alias = "RelativeMatrixTransform")
    var relativeMatrixTransform: Matrix? = null

    /**
     * 唯一ID
     */
    @SaveInfoMember(alias = "Source")
    lateinit var source: MXUri

    /**
     * Viewbox定义绘制内容的来源
     * 即：把原始的源内容区域（通常是整个图像）映射到目标绘制区域（由 Viewport 决定）
     */
    @SaveInfoMember(alias = "Viewbox")
    var viewbox: Rect? = null
    /**
     * Viewbox属性值解析的方式
     */
    @SaveInfoMember(alias = "ViewboxUnits")
    var viewboxUnits: BrushMappingMode? = null

    /**
     * 画刷内容展示的目标区域
     */
    @SaveInfoMember(alias = "Viewport")
    var viewport: Rect? = null
    /**
     * Viewport属性值解析的方式
     */
    @SaveInfoMember(alias = "ViewportUnits")
    var viewportUnits: BrushMappingMode? = null

    /**
     * 缩放的方式
     */
    @SaveInfoMember(alias = "Stretch")
    var stretch: Stretch = Stretch.Fill

    /**
     * 平铺模式
     */
    @SaveInfoMember(alias = "TileMode")
    var tileMode: TileMode = TileMode.None

    /**
     * super.clone() copies fields shallowly, so the apply block that follows replaces source,
     * viewbox, viewport and the matrix with their own clones; source is lateinit and must be set
     * before cloning, or reading it throws.
     */
    override fun clone(): ImageBrush {
        return try {
            super.clone() as ImageBrush
        } catch (e: CloneNotSupportedException) {
            // The fallback builds a new brush and copies fields by hand, leaving source to the
            // apply block that follows.
            ImageBrush().apply {
                stretch = this@ImageBrush.stretch
                tileMode = this@ImageBrush.tileMode
                viewboxUnits = this@ImageBrush.viewboxUnits
                viewportUnits = this@ImageBrush.viewportUnits
                viewbox = this@ImageBrush.viewbox?.clone()
                viewport = this@ImageBrush.viewport?.clone()
                relativeMatrixTransform = this@ImageBrush.relativeMatrixTransform?.clone()
            }
        }.apply {
            source = this@ImageBrush.source.clone()
            viewbox = this@ImageBrush.viewbox?.clone()
            viewport = this@ImageBrush.viewport?.clone()
            relativeMatrixTransform = this@ImageBrush.relativeMatrixTransform?.clone()
        }
    }
}
