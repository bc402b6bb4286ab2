/*
 * Duplicates and deletes groups of board elements while keeping container links and undo history
 * consistent. copyElements first clones every container the selection touches and keeps an old-id
 * to new-id map. It then copies each top-level element, re-parents the copies of bound children
 * onto the new containers, registers every new element with the slides manager and records one
 * AddElementAction. deleteElements removes elements from the slides manager, then
 * unbindElementByDelete detaches deleted ink strokes from surviving containers and wraps the
 * removal and the unbinds in one MultipleAction on the undo stack. Both paths reset the board's
 * select state.
 */
package com.evrebex.synevel.business.select

import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RemoveElementAction
import com.evrebex.synevel.business.utils.ElementUtils
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.log.NLog

/**
 * Holds no state of its own; every call goes through the given MXBoard's slides manager, select
 * state and undo manager.
 */
class ElementHelper(private val mxBoard: MXBoard) {

    /**
     * Returns every element created, both top-level copies and the copies of their bound children,
     * in creation order.
     */
    fun copyElements(elements: List<ElementView<*>>): List<ElementView<*>> {
        val newElements = mutableListOf<ElementView<*>>()
        // Maps each original container id to its copy's id; with tempMap it resolves the new
        // container for any element whose original pointed at an old one.
        val idRelationMap = mutableMapOf<String, String>()
        val tempMap = mutableMapOf<String, IContainer>()
        val allContainer = ElementUtils.getAllContainer(elements)
        // Only ElementView containers and InkContainers get a copy; a container of any other type
        // stays out of both maps, so elements that pointed at it end up with a null container.
        allContainer.forEach { (id, container) ->
            var copy: IContainer? = null
            when (container) {
                is ElementView<*> -> {
                    copy = container.copy() as IContainer
                }

                is InkContainer -> {
                    // An ink container gets a fresh empty InkContainer rather than a copy; strokes
                    // are bound to it one by one further down.
                    copy = InkContainer(mxBoard.context)
                }
            }
            if (copy != null) {
                idRelationMap[id] = copy.id
                tempMap[copy.id] = copy
                NLog.d(TAG, "onCopy id: $id, copy.id: ${copy.id}, copy: $copy")
            }
        }
        NLog.d(TAG, "onCopy elements size: ${elements.size}")
        for (element in elements) {
            // Elements bound inside a collected container are skipped here because they are copied
            // through their container's branch; the check compares against the map's values with
            // equals.
            if (allContainer.containsValue(element.container)) {
                NLog.d(TAG, "onCopy This is bind element, return $element")
                continue
            }
            mxBoard.stateHolder.selectState.reset()
            val copy = element.copy()
            mxBoard.slidesManager.addElement(copy)
            newElements.add(copy)
            when (element) {
                is IContainer -> {
                    // Table children are tracked per cell, so each cell's selected elements are
                    // copied and then attached to the cell at the same row and column of the table
                    // copy.
                    if (element is TableElement) {
                        element.elementBean.rows.forEachIndexed { rowIndex, row ->
                            row.cells?.forEachIndexed { columnIndex, cell ->
                                NLog.d(
                                    TAG,
                                    "onCopy rowIndex: $rowIndex, columnIndex: $columnIndex, copy: $copy"
                                )
                                val temp = mutableListOf<ElementView<*>>()
                                val selectedElementsSize = cell.getSelectedElementsSize()
                                if (selectedElementsSize > 0) {
                                    for (index in 0 until selectedElementsSize) {
                                        cell.getSelectedElement(index)?.let {
                                            NLog.d(
                                                TAG,
                                                "onCopy table element: $element, it: $it"
                                            )
                                            // Each child copy is re-parented to the table copy and
                                            // bound with type 4; a pencil stroke also gets its ink
                                            // container swapped for the copy found through
                                            // idRelationMap, or null if the original had none or
                                            // it was not collected.
                                            val bindCopyElement = it.copy()
                                            bindCopyElement.container = copy as TableElement
                                            if (bindCopyElement is PencilInkElement) {
                                                val id = idRelationMap[(it as? PencilInkElement)?.inkContainer?.id]
                                                val container = tempMap[id]
                                                bindCopyElement.inkContainer = container
                                            }
                                            (copy as IContainer).bind(
                                                -1f,
                                                -1f,
                                                arrayOf<ElementView<*>>(bindCopyElement),
                                                type = 4
                                            )
                                            temp.add(bindCopyElement)
                                            mxBoard.slidesManager.addElement(bindCopyElement)
                                            newElements.add(bindCopyElement)
                                        }
                                    }
                                }
                                if (temp.isNotEmpty()) {
                                    // The table copy is assumed to have the same grid as the
                                    // original; the not-null assertion throws if the cell at this
                                    // index is missing.
                                    val cell = (copy as TableElement).getCell(rowIndex, columnIndex)!!
                                    cell.addSelectedElement(ArrayList(temp))
                                }
                            }
                        }
                    } else {
                        // After binding, the copy's boundElements list is cleared and refilled
                        // with just these child copies, so it ends holding exactly the new
                        // children in original order.
                        val temp = mutableListOf<ElementView<*>>()
                        element.boundElements.forEach {
                            NLog.d(TAG, "onCopy container element: $element, it: $it")
                            val bindCopyElement = it.copy()
                            bindCopyElement.container = copy as IContainer
                            if (bindCopyElement is PencilInkElement) {
                                val id = idRelationMap[(it as? PencilInkElement)?.inkContainer?.id]
                                val container = tempMap[id]
                                bindCopyElement.inkContainer = container
                            }
                            copy.bind(-1f, -1f, arrayOf<ElementView<*>>(bindCopyElement), type = 4)
                            mxBoard.slidesManager.addElement(bindCopyElement)
                            newElements.add(bindCopyElement)
                            temp.add(bindCopyElement)
                        }
                        (copy as IContainer).boundElements.clear()
                        copy.boundElements.addAll(temp)
                    }
                }
                else -> {
                    // A free-standing pencil stroke is re-linked to the copied ink container and
                    // bound into it, so strokes that shared one ink container before share one
                    // copy after.
                    if (element is PencilInkElement) {
                        val inkContainer = element.inkContainer
                        NLog.d(
                            TAG,
                            "onCopy id: ${inkContainer?.id}, inkContainer: $inkContainer"
                        )
                        if (inkContainer != null) {
                            val id = idRelationMap[inkContainer.id]
                            val container = tempMap[id]
                            NLog.d(TAG, "onCopy id: $id, temp container: $container")
                            (copy as PencilInkElement).inkContainer = container
                            container?.bind(-1f, -1f, arrayOf<ElementView<*>>(copy))
                        }
                    }
                    // The ordinary container reference is swapped by the same id lookup; if the
                    // original container was not collected, the copy's container becomes null.
                    element.container?.let {
                        val id = idRelationMap[it.id]
                        copy.container = tempMap[id]
                    }
                }
            }
        }
        // One AddElementAction covers every element created above, so a single undo removes the
        // whole copied group.
        mxBoard.undoRedoManager.addActionToUndos(AddElementAction(newElements))
        return newElements
    }

    fun deleteElements(elements: List<ElementView<*>>) {
        elements.forEach {
            mxBoard.slidesManager?.removeElement(it)
        }
        val removes = mutableListOf<ElementView<*>>()
        // The removal action gets its own list, so later changes to the caller's list do not alter
        // what undo restores.
        removes.addAll(elements)
        unbindElementByDelete(elements, RemoveElementAction(removes))
        mxBoard.stateHolder?.selectState?.reset()
    }

    private fun unbindElementByDelete(
        elements: List<ElementView<*>>,
        removeElementAction: RemoveElementAction
    ) {
        // The removal action goes first, followed by one ContainerAction per surviving container
        // that loses strokes.
        val multipleAction = MultipleAction()
        multipleAction.addAction(removeElementAction)

        val inkElements = elements.filterIsInstance<InkElement<*>>()

        // 获取删除集合所有的容器
        val deleteContainers = elements.filterIsInstance<IContainer>()

        // 处理要删除的笔画元素是被某个特定容器引用的情况，通过inkContainer获取。
        val inkContainers = inkElements.groupBy {
            // 该笔画是否被容器引用
            it.inkContainer
        }
        // Example: an ink container binding 3 strokes with 2 deleted gets an unbind action
        // recording those 2; if all 3 are deleted the sizes match and no unbind is done or
        // recorded.
        inkContainers.forEach { (inkContainer, inks) ->
            if (inkContainer == null) return@forEach
            // 当容器的绑定元素全被删除时，不添加解绑的 action
            if (inkContainer.boundElements.size != inks.size) {
                // The undo bean is read before unbind and the redo bean after, so the action can
                // move between the bound and unbound states.
                val undoBean = inkContainer.containerBean
                undoBean.boundElements = inks
                inkContainer.unbind(elements = inks.toTypedArray<ElementView<*>>())
                val redoBean = inkContainer.containerBean
                redoBean.unboundElements = inks
                val unbindElementAction =
                    ContainerAction(inkContainer, undoBean, redoBean)
                multipleAction.addAction(unbindElementAction)
            }
        }

        // 需要过滤的元素的容器，没有包含在删除容器集合中
        val containers = inkElements.groupBy {
            it.container
        }
        containers.forEach { (container, inks) ->
            if (!deleteContainers.contains(container) && container != null) {
                val undoBean = container.containerBean
                undoBean.boundElements = inks
                container.unbind(elements = inks.toTypedArray<ElementView<*>>())
                (container as View).post {
                    // 在解绑生效之后再记录 redo 状态
                    val redoBean = container.containerBean
                    redoBean.unboundElements = inks
                    val unbindElementAction =
                        ContainerAction(container, undoBean, redoBean)
                    // This posted block runs after the method has already pushed multipleAction,
                    // so its ContainerAction joins the same MultipleAction while it is already on
                    // the undo stack.
                    multipleAction.addAction(unbindElementAction)
                }
            }
        }
        // One MultipleAction holds the removal and every unbind, so one undo restores the elements
        // together with their container links.
        mxBoard.undoRedoManager.addActionToUndos(multipleAction)
    }

    companion object {
        private const val TAG = "ElementHelper"
    }
}
