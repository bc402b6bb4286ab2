package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

/**
 * Lists horizontal text alignments, each constant carrying a type string equal to its name.
 */
enum class TextAlignment(val type: String) {
    Left("Left"),
    Right("Right"),
    Center("Center"),
    Justify("Justify")
}
