/*
 * Lists the three font weights a run may take; Normal is the run's default.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class FontWeight(val type: String) {
    Normal("Normal"),
    Thin("Thin"),
    Medium("Medium")
}
