/*
 * Stores a ColorBrush as its raw color string, with no parsing in either direction.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush

class ColorBrushConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        val colorBrush = ColorBrush()
        colorBrush.color = value
        return colorBrush
    }

    override fun convert(node: Any): String {
        // Any node that is not a ColorBrush fails this cast.
        val colorBrush = node as ColorBrush
        return colorBrush.color
    }
}
