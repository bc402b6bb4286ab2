/*
 * Lists border line kinds for text elements; TextSaveInfo uses None as its default.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class BorderType(val type: String) {
    None("None"),
    Normal("Normal"),
    Dash("Dash"),
    DotDash("DotDash"),
    LongDash("LongDash")
}
