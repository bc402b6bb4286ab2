package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

/**
 * Lists vertical text alignments, each carrying a type string equal to its name.
 */
enum class VerticalTextAlignment(val type: String) {
    Top("Top"),
    Center("Center"),
    Bottom("Bottom"),
    Stretch("Stretch")
}
