/*
 * Lists text arrangement directions, each carrying a type string equal to its name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class ArrangingType(val type: String) {
    Horizontal("Horizontal"),
    Vertical("Vertical"),
    Mongolian("Mongolian")
}
