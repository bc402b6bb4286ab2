/*
 * Lists whether width, height, both or neither follow the content, and gives each constant a type
 * string equal to its name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

enum class SizeToContent(val type: String) {
    Manual("Manual"),
    Width("Width"),
    Height("Height"),
    WidthAndHeight("WidthAndHeight")
}
