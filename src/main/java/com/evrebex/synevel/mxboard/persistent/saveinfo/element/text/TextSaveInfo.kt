/*
 * Describes a saved text element built on ElementSaveInfo, adding a border brush, thickness and
 * type, an optional fill, and its rich text content.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.BorderType

@SaveInfoContract(alias = "Text")
class TextSaveInfo : ElementSaveInfo() {
    /**
     * Border and fill brushes default to null, unlike the always-set brushes of a text run, so any
     * code that reads them must handle their absence.
     */
    @SaveInfoMember(alias = "BorderBrush")
    var borderBrush: Brush? = null

    @SaveInfoMember(alias = "BorderThickness")
    var borderThickness: Double = 0.0

    @SaveInfoMember(alias = "Fill")
    var fill: Brush? = null

    @SaveInfoMember(alias = "RichText")
    var richText: RichTextSaveInfo = RichTextSaveInfo()

    /**
     * Starts at None, matching the zero default border thickness.
     */
    @SaveInfoMember(alias = "BorderType")
    var borderType: BorderType = BorderType.None
}
