/*
 * Lists the slant options for a text run; Normal is the run's default.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class FontStyle(val type: String) {
    Normal("Normal"),
    Italic("Italic"),
    Oblique("Oblique")
}
