/*
 * Holds the layout of one line in a RichTextSaveInfo: indents, margins, spacing, alignment, an
 * optional marker style, a DefaultRunProperty and its list of TextRunSaveInfo runs.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.DefaultRunProperty
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.IndentType
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.TextAlignment
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.TextMarker

@SaveInfoContract("TextLine")
class TextLineSaveInfo {
    /**
     * Every spacing value starts at 0.0 except lineSpacing, which starts at 1.0.
     */
    @SaveInfoMember("Indent")
    var indent: Double = 0.0

    @SaveInfoMember("IndentLevel")
    var indentLevel: Double = 0.0

    @SaveInfoMember("MarginLeft")
    var marginLeft: Double = 0.0

    @SaveInfoMember("SpaceAfter")
    var spaceAfter: Double = 0.0

    @SaveInfoMember("SpaceBefore")
    var spaceBefore: Double = 0.0

    /**
     * Stays null unless a marker style is set. The textMarker field below is separate, non-null,
     * and defaults to TextMarker.None.
     */
    @SaveInfoMember("TextMarkerStyle")
    var textMarkerStyle: TextMarkerSaveInfo? = null

    @SaveInfoMember("LineSpacing")
    var lineSpacing: Double = 1.0

    @SaveInfoMember("TextAlignment")
    var textAlignment: TextAlignment = TextAlignment.Center

    @SaveInfoMember("TextMarker")
    var textMarker: TextMarker = TextMarker.None

    /**
     * Starts as an empty ArrayList, so a new line holds no runs.
     */
    @SaveInfoMember("TextRuns")
    var textRuns: ArrayList<TextRunSaveInfo> = ArrayList()

    @SaveInfoMember("DefaultRunProperty")
    var defaultRunProperty: DefaultRunProperty = DefaultRunProperty()

    @SaveInfoMember("IndentType")
    var indentType: IndentType = IndentType.Hanging
}
