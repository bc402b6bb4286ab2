/*
 * Callbacks for a selection gesture: start, continue or end with the selected element views, or
 * abort.
 */
package com.evrebex.synevel.business.select.listener

import com.evrebex.synevel.display.element.ElementView

interface OnSelectListener {
    fun onAbort()
    fun onContinueSelect(elements: MutableList<ElementView<*>>)
    fun onEndSelect(elements: MutableList<ElementView<*>>)
    fun onStartSelect()
}
