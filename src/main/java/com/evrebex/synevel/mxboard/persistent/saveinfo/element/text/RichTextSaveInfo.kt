/*
 * Holds a rich text body as its raw text, its layout settings and an ordered list of
 * TextLineSaveInfo. Each line in that list carries its own runs, marker and alignment.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.ArrangingType
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.SizeToContent
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.VerticalTextAlignment

@SaveInfoContract("RichText")
class RichTextSaveInfo {
    /**
     * Defaults to an empty string and is never null.
     */
    @SaveInfoMember("Text")
    var text: String = ""

    @SaveInfoMember("SizeToContent")
    var sizeToContent: SizeToContent = SizeToContent.WidthAndHeight

    @SaveInfoMember("ArrangingType")
    var arrangingType: ArrangingType = ArrangingType.Horizontal

    @SaveInfoMember("VerticalTextAlignment")
    var verticalTextAlignment: VerticalTextAlignment = VerticalTextAlignment.Center

    /**
     * Starts as an empty ArrayList, so callers can append lines without a null check.
     */
    @SaveInfoMember("TextLines")
    var textLines: ArrayList<TextLineSaveInfo> = ArrayList()
}
