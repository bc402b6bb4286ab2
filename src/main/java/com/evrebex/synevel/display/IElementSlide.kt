/*
 * Lets an element look up its index within the slide and read the parent content's offset and
 * scale.
 */
package com.evrebex.synevel.display

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.extension.ContentOffset

/**
 *@description 元素页
 */
interface IElementSlide {

    fun getSlideIndexOf(elementView: ElementView<*>): Int

    fun getParentContentOffset(): ContentOffset

    fun getParentContentScale(): Float
}
