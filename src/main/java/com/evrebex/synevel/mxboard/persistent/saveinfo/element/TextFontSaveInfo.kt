/*
 * Holds a single font size that defaults to 12f, with no SaveInfoContract tag.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

class TextFontSaveInfo {
    @SaveInfoMember(alias = "FontSize", description = "字号")
    var fontSize: Float = 12f
}
