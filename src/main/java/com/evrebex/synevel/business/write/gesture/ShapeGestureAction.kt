/*
 * Replaces a shape with a two-cell table when an add gesture succeeds on it. A vertical add gives
 * 1 row by 2 columns, with the cell height taken from the shape. A horizontal add gives 2 rows by
 * 1 column, with the cell width taken from the shape. addTableElement builds, positions and adds
 * the table to the slide before the shape is removed. The removal and the addition are then
 * recorded together in one MultipleAction.
 */
package com.evrebex.synevel.business.write.gesture

import android.content.Context

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RemoveElementAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.gesture.GestureOutputBean
import com.evrebex.synevel.display.element.ink.gesture.GestureType
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.table.TableElementGenerator

class ShapeGestureAction(
    private val mMXBoard: MXBoard,
    private val element: ShapeElement<*>
) : IGestureAction {
    override fun action(bean: GestureOutputBean): Boolean {
        // A failed gesture, or any type other than the two add gestures, returns false and leaves
        // the shape in place.
        if (bean.isSuccess) {
            var tableElement: ElementView<*>? = null
            bean.type.let {
                if (it == GestureType.TYPE_VERTICAL_ADD) {
                    tableElement = addTableElement(
                        mMXBoard.context,
                        1,
                        2,
                        -1.0,
                        element.height.toDouble()
                    )
                } else if (it == GestureType.TYPE_HORIZONTAL_ADD) {
                    tableElement = addTableElement(
                        mMXBoard.context,
                        2,
                        1,
                        element.width.toDouble(),
                        -1.0
                    )
                }
            }
            // tableElement is non-null only when one of the two add branches ran, and by then it
            // is already on the slide.
            if (tableElement != null) {
                mMXBoard.slidesManager.removeElement(element)

                // 添加撤销操作
                val multipleAction = MultipleAction()
                // Both steps go into one MultipleAction, which is handed to the undo list once,
                // with the removal listed before the addition.
                multipleAction.addAction(
                    RemoveElementAction(mutableListOf(element))
                )
                multipleAction.addAction(
                    AddElementAction(mutableListOf(tableElement!!))
                )
                mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
                return true
            }
        }
        return false
    }


    private fun addTableElement(
        context: Context,
        rowSize: Int,
        columnSize: Int,
        cellWidth: Double,
        cellHeight: Double
    ): ElementView<*> {
        val tableElement = TableElementGenerator.createTableElement(
            context,
            0F, 0F,
            rowSize, columnSize, cellWidth, cellHeight, element.strokeColor, element.strokeThickness
        )
        tableElement.elementBean.isTableSource = false
        var x = element.x
        var y = element.y
        // A -1.0 size is left for the generator to decide. When the width is given (horizontal
        // add), the table is centred vertically on the shape; for example, a 100-high shape and a
        // 60-high table move y down by 20.
        if (cellWidth != -1.0) {
            y += (element.height.toFloat() - tableElement.elementBean.height.toFloat()) / 2F
        }
        // When the height is given (vertical add), the table is centred horizontally in the same
        // way, using the widths.
        if (cellHeight != -1.0) {
            x += (element.width.toFloat() - tableElement.elementBean.width.toFloat()) / 2F
        }
        tableElement.x = x
        tableElement.y = y
        tableElement.rotation = element.rotation
        // The pivot sits at the table's centre, so the rotation copied from the shape turns it
        // about its middle.
        tableElement.pivotX = tableElement.elementBean.width.toFloat() / 2F
        tableElement.pivotY = tableElement.elementBean.height.toFloat() / 2F
        mMXBoard.slidesManager.addElement(tableElement)
        return tableElement
    }
}
