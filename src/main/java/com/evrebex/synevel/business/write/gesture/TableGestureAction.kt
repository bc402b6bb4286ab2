/*
 * Records undo history for delete and add gestures on a table container. A delete removes the
 * gesture's elements from the slide and unbinds them from the container. For both kinds of
 * gesture, the container's state is read again 400 ms later on the view's queue and appended as a
 * ContainerAction to the MultipleAction. By then, that MultipleAction has already been handed to
 * the undo manager. Other gesture types return false, while handled ones report a content change
 * with code 11 for the current slide.
 */
package com.evrebex.synevel.business.write.gesture

import android.view.View

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RemoveElementAction
import com.evrebex.synevel.display.element.ink.gesture.GestureOutputBean
import com.evrebex.synevel.display.element.ink.gesture.GestureType

class TableGestureAction(private val mMXBoard: MXBoard) : IGestureAction {
    override fun action(bean: GestureOutputBean): Boolean {
        if (bean.isSuccess) {
            val type = bean.type
            val elements = bean.elements
            if (type == GestureType.TYPE_HORIZONTAL_DELETE || type == GestureType.TYPE_VERTICAL_DELETE) {
                // 添加撤销操作
                val multipleAction = MultipleAction()
                // A null or empty element list skips removal, so the MultipleAction can reach the
                // undo list with no actions at all.
                if (!elements.isNullOrEmpty()) {
                    multipleAction.addAction(
                        RemoveElementAction(elements)
                    )
                    elements.forEach {
                        mMXBoard.slidesManager.removeElement(it)
                    }

                }
                bean.container?.let { container ->
                    bean.containerBean?.let { undoBean ->
                        if (!elements.isNullOrEmpty()) {
                            // undoBean, which comes with the gesture, is given the removed
                            // elements as boundElements before the container unbinds them.
                            undoBean.boundElements = elements
                            container.unbind(elements = *elements.toTypedArray())
                        }
                        (container as? View)?.run {
                            // This block runs 400 ms later; the redo bean is whatever
                            // containerBean the container holds at that moment.
                            postDelayed({
                                val redoBean = container.containerBean
                                if (elements != null && !elements.isEmpty()) {
                                    redoBean.unboundElements = elements
                                }
                                val action = ContainerAction(container, undoBean, redoBean)
                                multipleAction.addAction(action)
                            }, 400)
                        }
                    }
                }
                // The MultipleAction is added to the undos immediately; the ContainerAction joins
                // it only when the delayed block runs.
                mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
            } else if (type == GestureType.TYPE_HORIZONTAL_ADD || type == GestureType.TYPE_VERTICAL_ADD) {
                val multipleAction = MultipleAction()
                bean.container?.let { container ->
                    bean.containerBean?.let { undoBean ->
                        (container as? View)?.run {
                            postDelayed({
                                val redoBean = container.containerBean
                                val action = ContainerAction(container, undoBean, redoBean)
                                multipleAction.addAction(action)
                            }, 400)
                        }
                    }
                }
                // As with deletes, the undo entry is registered before its delayed ContainerAction
                // is appended.
                mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
            } else {
                // Any other gesture type is not handled here and skips the content notification.
                return false
            }
            // This runs for every successful gesture that one of the branches handled.
            mMXBoard.contentChangedManager.notifyContentChanged(
                11,
                changedSlideIndex = mMXBoard.slidesManager.currentIndex
            )
            // Reports success once a delete or add action was handled.
            return true
        }
        return false
    }
}
