/*
 * Holds table skin settings under the "TableSkin" contract. TableSaveInfo creates one by default,
 * so stroke and strokeThickness always have values, while dash and headerFill may stay null.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush

@SaveInfoContract("TableSkin")
class TableSkinSaveInfo {
    @SaveInfoMember("Dash")
    var dash: List<Double>? = null

    @SaveInfoMember("HeaderFill")
    var headerFill: ColorBrush? = null

    /**
     * Defaults to 0.0 rather than null.
     */
    @SaveInfoMember("HeaderFontSize")
    var headerFontSize: Double = 0.0

    @SaveInfoMember("StrokeThickness")
    var strokeThickness: Double = 3.0

    @SaveInfoMember("Stroke")
    var stroke: ColorBrush = ColorBrush()
}
