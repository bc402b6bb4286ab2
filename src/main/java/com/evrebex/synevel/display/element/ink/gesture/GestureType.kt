/*
 * Lists the gesture kinds, each tagged with a lowercase string; TYPE_NULL is GestureOutputBean's
 * default type.
 */
package com.evrebex.synevel.display.element.ink.gesture

enum class GestureType(val type: String) {
    TYPE_NULL("null"),
    TYPE_VERTICAL_ADD("vertical_add"),
    TYPE_VERTICAL_DELETE("vertical_delete"),
    TYPE_HORIZONTAL_ADD("horizontal_add"),
    TYPE_HORIZONTAL_DELETE("horizontal_delete")
}
