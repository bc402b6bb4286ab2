/*
 * Solid-colour brush whose only data is a colour string, saved under the contract name ColorBrush
 * through ColorBrushConverter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.converter.ColorBrushConverter

/**
 * 纯色画刷
 */
@SaveInfoComplexType
@SaveInfoContract("ColorBrush")
@SaveInfoConverter(ColorBrushConverter::class)
class ColorBrush: Brush() {

    /**
     * 画刷的颜色
     */
    @SaveInfoMember(alias = "Color")
    lateinit var color: String

    /**
     * A shallow copy is enough here because the only field is an immutable String, so the copy and
     * the original never share mutable state.
     */
    public override fun clone(): ColorBrush {
        return super.clone() as ColorBrush
    }
}
