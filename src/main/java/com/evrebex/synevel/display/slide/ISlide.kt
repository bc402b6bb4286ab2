/*
 * Defines what a slide container must offer: an ordered list of element views with insertion by
 * position, lookup by index or id, a separate list of mask views, and a way to move an element to
 * the end of the list.
 */
package com.evrebex.synevel.display.slide

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.mask.MaskView

/**
 * slide需要具有的接口
 */
interface ISlide {
    /**
     * 添加元素
     */
    fun <T : ElementView<*>> addElement(element: T)

    /**
     * Inserts at a list position; elements after it shift one place further.
     */
    fun <T : ElementView<*>> addElement(element: T, index: Int)

    fun <T : ElementView<*>> addElements(elements: Collection<T>)

    fun <T : ElementView<*>> removeElement(element: T): Boolean

    fun removeAllElement()

    /**
     * 获取所有元素
     */
    val elements: List<ElementView<*>>

    fun clear()

    fun getElement(index: Int): ElementView<*>

    fun getElementById(id: String): ElementView<*>?

    fun getElementSize(): Int

    /**
     * 添加遮罩
     */
    fun addMask(mask: MaskView)

    fun removeMask(mask: MaskView): Boolean

    fun removeAllMask()

    val masks: List<MaskView>

    /**
     * Moves the element to the last position in elements.
     */
    fun bringChildToFront(element: ElementView<*>)
}
