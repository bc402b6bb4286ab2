/*
 * String constants naming the two display types: canvas and element.
 */
package com.evrebex.synevel.display.selectbox

internal object DisplayType {

    const val TYPE_CANVAS = "canvas"

    const val TYPE_ELEMENT = "element"
}
