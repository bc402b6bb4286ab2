/*
 * Holds the table's line and header style values. clone is shallow, so the original and the copy
 * share the stroke, dash and headerFill objects.
 */
package com.evrebex.synevel.display.element.table.bean

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush

/**
 * 表格皮肤
 */
class TableSkin : Cloneable {
    var strokeThickness = 3.0
    var stroke: ColorBrush = ColorBrush()
    var dash: List<Double>? = null
    var headerFill: ColorBrush? = null
    var headerFontSize = 0.0

    public override fun clone(): TableSkin {
        return super.clone() as TableSkin
    }

    init {
        stroke.color = "#FFFFFFFF"
    }
}
