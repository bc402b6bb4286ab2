/*
 * Holds the saved settings of one run of text: its string plus its size, font, brushes, opacity
 * and dash style, each property tagged with a SaveInfoMember alias under a TextRun contract. Every
 * property starts with a default, so a newly built instance is complete before any value is
 * assigned.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.DashStyle
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.FontFamily
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.FontStyle
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.FontVariants
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.FontWeight

@SaveInfoContract(alias = "TextRun")
class TextRunSaveInfo {
    /**
     * Defaults to 0.0, so a run whose size is never assigned keeps a font size of zero.
     */
    @SaveInfoMember(alias = "FontSize")
    var fontSize: Double = 0.0

    @SaveInfoMember(alias = "Text")
    var text: String = ""

    @SaveInfoMember(alias = "FontVariants")
    var fontVariants: FontVariants = FontVariants.Normal

    @SaveInfoMember(alias = "FontStyle")
    var fontStyle: FontStyle = FontStyle.Normal

    @SaveInfoMember(alias = "FontWeight")
    var fontWeight: FontWeight = FontWeight.Normal

    @SaveInfoMember(alias = "FontFamily")
    var fontFamily: FontFamily = FontFamily()

    @SaveInfoMember(alias = "Background")
    var background: Brush = ColorBrush().also {
        it.color = "#00FFFFFF"
    }

    @SaveInfoMember(alias = "Foreground")
    var foreground: Brush = ColorBrush().also {
        it.color = "#FFFFFFFF"
    }

    /**
     * Starts at 1.0, while the font size starts at zero.
     */
    @SaveInfoMember(alias = "Opacity")
    var opacity: Double = 1.0

    @SaveInfoMember(alias = "DashStyle")
    var dashStyle: DashStyle = DashStyle()
}
