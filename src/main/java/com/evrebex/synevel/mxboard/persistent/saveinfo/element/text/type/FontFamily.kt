/*
 * Stores a font family as one source name, which defaults to a fixed font name rather than an
 * empty string, so every run starts with a named font.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

@SaveInfoContract(alias = "FontFamily")
class FontFamily {
    @SaveInfoMember(alias = "Source")
    var source: String = "Microsoft YaHei UI"
}
