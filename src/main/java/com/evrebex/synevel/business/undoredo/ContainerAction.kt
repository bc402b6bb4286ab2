/*
 * Undo record for a change in which elements a container holds, keeping one bean for each
 * direction.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.undoredo.bean.ContainerBean

class ContainerAction(
    private val container: IContainer,
    private val undoContainerBean: ContainerBean,
    private val redoContainerBean: ContainerBean
) : IAction {
    /**
     * Undo unbinds the undo bean's unbound elements and then binds its bound elements, each call
     * tagged 5.
     */
    override fun undo(mxBoard: MXBoard) {
        container.unbind(
            elements = undoContainerBean.unboundElements.toTypedArray(),
            type = 5,
            bean = undoContainerBean
        )
        container.bind(
            elements = undoContainerBean.boundElements.toTypedArray(),
            type = 5,
            bean = undoContainerBean
        )
    }

    /**
     * Redo reverses undo's call order, binding before unbinding, and takes its lists from the redo
     * bean with tag 6.
     */
    override fun redo(mxBoard: MXBoard) {
        container.bind(
            elements = redoContainerBean.boundElements.toTypedArray(),
            type = 6,
            bean = redoContainerBean
        )
        container.unbind(
            elements = redoContainerBean.unboundElements.toTypedArray(),
            type = 6,
            bean = redoContainerBean
        )
    }

}
