/*
 * Collects the element views that can hold other elements into a map keyed by id, and checks a
 * selection for table elements. A view that is itself an IContainer is added directly. A pencil
 * ink element adds its ink container when it has one. A later entry with the same id replaces an
 * earlier one.
 */
package com.evrebex.synevel.business.utils

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.table.TableElement

object ElementUtils {
    /**
     * @Description 获得所有可以容纳元素的容器
     * @param elements elements
     */
    fun getAllContainer(elements: List<ElementView<*>>) = HashMap<String, IContainer>().apply {
        var element: ElementView<*>
        var i = 0
        val size = elements.size
        while (i < size) {
            element = elements[i]
            if (element is IContainer) {
                this[element.id] = element
            } else if (element is PencilInkElement) {
                val inkContainer = element.inkContainer
                if (inkContainer != null) {
                    this[inkContainer.id] = inkContainer
                }
            }
            i++
        }
    }

    /**
     * 判断是否包含表格元素
     */
    fun isContainTableElement(selectElements: ArrayList<ElementView<*>>) =
        selectElements.any { it is TableElement }
}
