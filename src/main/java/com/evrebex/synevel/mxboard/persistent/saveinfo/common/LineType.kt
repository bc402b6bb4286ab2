/*
 * Line styles, from plain and dashed lines to arrowheads at the start, end or both ends, each with
 * its saved name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

/**
 * 柔性线类型
 */
enum class LineType(
    val type: String
) {
    None("None"),
    Normal("Normal"),
    Dash("Dash"),
    DotDash("DotDash"),
    LongDash("LongDash"),
    StartArrow("StartArrow"),
    EndArrow("EndArrow"),
    DoubleArrow("DoubleArrow"),
    StartDotArrow("StartDotArrow"),
    EndDotArrow("EndDotArrow"),
    DoubleDotArrow("DoubleDotArrow")
}
