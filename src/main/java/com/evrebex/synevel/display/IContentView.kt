/*
 * Combines element and mask management with access to the owning Slide and raising an element to
 * the front.
 */
package com.evrebex.synevel.display

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.slide.Slide

/**
 * @description 内容展示的View,因为内容都是一个一个的元素,所以View继承了element的相关方法
 */
interface IContentView : IElementContent, IMaskContent {

    val slide: Slide

    fun bringChildToFront(element: ElementView<*>)
}
