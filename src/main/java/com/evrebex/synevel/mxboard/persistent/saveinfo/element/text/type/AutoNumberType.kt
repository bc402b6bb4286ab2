/*
 * Lists automatic numbering formats, with Nil first, and gives each constant a type string
 * identical to its name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

/**
 * The type string is kept separately from the constant name, so renaming a constant does not
 * change its string unless that is edited too.
 */
enum class AutoNumberType(val type: String) {
    Nil("Nil"),
    AlphaLcPeriod("AlphaLcPeriod"),
    AlphaUcPeriod("AlphaUcPeriod"),
    ArabicParenBoth("ArabicParenBoth"),
    ArabicPeriod("ArabicPeriod"),
    CircleNumDbPlain("CircleNumDbPlain"),
    AlphaLcParenR("AlphaLcParenR"),
    ArabicParenR("ArabicParenR"),
    RomanLcPeriod("RomanLcPeriod"),
    RomanUcPeriod("RomanUcPeriod"),
    Ea1JpnChsDbPeriod("Ea1JpnChsDbPeriod")
}
