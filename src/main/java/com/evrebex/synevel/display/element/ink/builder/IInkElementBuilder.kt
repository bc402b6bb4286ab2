/*
 * Contract for builders that create an ink element with a set stroke color and thickness.
 */
package com.evrebex.synevel.display.element.ink.builder

import com.evrebex.synevel.display.element.ink.InkElement

interface IInkElementBuilder<T: InkElement<*>> {
    var strokeColor: Int
    var strokeThickness: Float
    fun build(): T
}
