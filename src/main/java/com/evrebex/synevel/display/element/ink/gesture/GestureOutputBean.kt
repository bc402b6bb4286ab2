/*
 * Carries the result of a gesture check: a success flag, the gesture type (TYPE_NULL until set),
 * and optional affected elements, container and container state.
 */
package com.evrebex.synevel.display.element.ink.gesture

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.undoredo.bean.ContainerBean

class GestureOutputBean {
    var isSuccess: Boolean = false
    var type: GestureType = GestureType.TYPE_NULL
    var elements: MutableList<ElementView<*>>? = null
    var container: IContainer? = null

    var containerBean: ContainerBean? = null
}
