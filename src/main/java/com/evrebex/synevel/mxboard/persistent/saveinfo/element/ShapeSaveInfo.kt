/*
 * Stores a shape element: its Geometry, which is either a preset or a custom path, along with its
 * minimum size, fill and outline brushes, outline thickness, line type, opacity and an inner
 * padding. Each field is tagged with its own alias.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.Geometry

/**
 * 形状的保存实体
 */
@SaveInfoContract(
    alias = "Shape", description = "形状"
)
class ShapeSaveInfo : ElementSaveInfo() {

    @SaveInfoMember(
        alias = "Geometry", description = "形状Geometry", isRequired = true
    )
    /**
     * Marked isRequired, yet it is nullable and starts as null, so code that reads it must handle
     * null until a geometry is assigned.
     */
    var geometry: Geometry ? = null


    @SaveInfoMember(
        alias = "MinHeight", description = "最小高度"
    )
    var minHeight: Double = 0.0

    @SaveInfoMember(
        alias = "MinWidth", description = "最小宽度"
    )
    var minWidth: Double = 0.0

    @SaveInfoMember(
        alias = "Background", description = "背景"
    )
    /**
     * Null here and in foreground leaves the fill or the outline brush unset.
     */
    var background: Brush? = null

    @SaveInfoMember(
        alias = "Foreground", description = "轮廓"
    )
    var foreground: Brush? = null

    @SaveInfoMember(
        alias = "Thickness", description = "轮廓粗细"
    )
    /**
     * Thickness is a Float, while the other sizes in this class are Double.
     */
    var thickness: Float = 2f

    @SaveInfoMember(
        alias = "LineType", description = "线条类型"
    )
    var lineType: LineType = LineType.None

    @SaveInfoMember(
        alias = "Opacity", description = "透明度"
    )
    var shapeOpacity: Double = 1.0

    @SaveInfoMember(
        alias = "CellHPadding", description = "内边距"
    )
    var shapePadding: Double = 30.0
}
