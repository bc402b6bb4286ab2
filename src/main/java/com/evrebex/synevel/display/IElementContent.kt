/*
 * Element container contract: add singly, at an index or in bulk, remove, count, fetch by index
 * (nullable) and clear.
 */
package com.evrebex.synevel.display

import com.evrebex.synevel.display.element.ElementView

interface IElementContent {

    fun <T : ElementView<*>> addElement(element: T)

    fun <T : ElementView<*>> addElement(element: T, index: Int)

    fun <T : ElementView<*>> addElements(elements: Collection<T>)

    fun <T : ElementView<*>> removeElement(element: T)

    fun getElementSize(): Int

    fun getElement(index: Int): ElementView<*>?

    fun removeAllElements()
}
