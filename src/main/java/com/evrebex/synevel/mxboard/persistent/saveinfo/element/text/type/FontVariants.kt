/*
 * Lists the typographic variants a run may use, such as superscript or subscript; Normal is the
 * run's default.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class FontVariants(val type: String) {
    Normal("Normal"),
    Superscript("Superscript"),
    Subscript("Subscript"),
    Ordinal("Ordinal"),
    Inferior("Inferior"),
    Ruby("Ruby")
}
