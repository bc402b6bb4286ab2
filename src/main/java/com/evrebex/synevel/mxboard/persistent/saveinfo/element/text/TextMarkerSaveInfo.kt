/*
 * Holds a line marker's settings: an optional auto-number setting or marker character, a font
 * size, an optional foreground Brush and a FontFamily. TextLineSaveInfo holds it as
 * textMarkerStyle.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.FontFamily

@SaveInfoContract("TextMarker")
class TextMarkerSaveInfo {
    @SaveInfoMember("AutoNumber")
    var autoNumber: AutoNumberSaveInfo? = null

    @SaveInfoMember("Char")
    var char: String? = null

    /**
     * Defaults to 0.0, not null.
     */
    @SaveInfoMember("FontSize")
    var fontSize: Double = 0.0

    @SaveInfoMember("Foreground")
    var foreground: Brush? = null

    @SaveInfoMember("FontFamily")
    var fontFamily: FontFamily = FontFamily()
}
