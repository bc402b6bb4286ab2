/*
 * Lists paragraph indent kinds, each with a type string equal to its name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class IndentType(val type: String) {
    Hanging("Hanging"),
    FirstLine("FirstLine"),
    None("None")
}
