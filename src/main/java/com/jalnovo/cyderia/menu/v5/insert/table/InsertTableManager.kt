/*
 * Inserts a table onto the board at a computed free spot and keeps the spot-finding helper in step
 * with board changes. The constructor registers this object for roam transforms and content
 * changes, and both callbacks reset or update the shared ElementDisplayLocation. addTableElement
 * resolves the stroke style, builds the table at the origin, and asks that helper for a position
 * sized to the table. It then adds the table, selects it, records the add for undo and attaches
 * analytics reporting for row and column edits.
 */
package com.jalnovo.cyderia.menu.v5.insert.table

import android.content.Context
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.roam.OnRoamListener
import com.evrebex.synevel.business.slide.ElementDisplayLocation
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.table.OnTableChangeListener
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.element.table.TableElementGenerator
import com.jalnovo.cyderia.common.analytics.EventValue

class InsertTableManager(private val mMXBoard: MXBoard) : OnRoamListener, ContentChangedManager.OnContentChangedListener {
    /**
     * Built on first use with no locking, so it expects every call to come from one thread. The
     * first use can come from a transform, a content change or an insert.
     */
    private val mDisplayLocation by lazy(LazyThreadSafetyMode.NONE) {
        ElementDisplayLocation(mMXBoard)
    }

    /**
     * Registration happens as soon as the manager is constructed, so callbacks can arrive before
     * any table is added.
     */
    init {
        mMXBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(this)
        mMXBoard.contentChangedManager.registerListener(this)
    }

    /**
     * Only the start of a transform resets the helper; progress and end callbacks do nothing.
     */
    override fun onTransformStart(ratio: Float) {
        mDisplayLocation.reset()
    }

    override fun onTransforming(ratio: Float) {

    }

    override fun onTransformEnd(ratio: Float) {

    }

    /**
     * Content-change types 7, 2 and 4 reset the helper, report a removed slide index, or clear it.
     * Any other type is ignored.
     */
    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        when (type) {
            7 -> mDisplayLocation.reset()
            2 -> mDisplayLocation.notifyDataChangeByRemoveSlide(index)
            4 -> mDisplayLocation.clear()
        }
    }

    /**
     * -1 marks the stroke colour and thickness as not given.
     */
    fun addTableElement(context: Context, x: Float = -1F, y: Float = -1F, rowSize: Int = 3, columnSize: Int = 3,
                        strokeColor: Int = -1, strokeThickness: Float = -1F ) {
        var finalStrokeColor = strokeColor
        var finalStrokeWidth = strokeThickness

        // If either value is -1, both come from the current touch type's ink builder. For example,
        // a passed colour with thickness -1 still has its colour overwritten. With no builder, the
        // -1 values reach the generator unchanged.
        if (finalStrokeColor == -1 || finalStrokeWidth == -1F) {
            val builder = mMXBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(mMXBoard.currentTouchType)
            if (builder != null) {
                finalStrokeColor = builder.strokeColor
                finalStrokeWidth = builder.strokeThickness
            }
        }

        // The table is created at 0,0 only to learn its size. Its bean width and height, truncated
        // to Int, choose the real position, which is written back before the add.
        val tableElement: TableElement = TableElementGenerator.createTableElement(context, 0F, 0F, rowSize, columnSize,
            -1.0, -1.0, finalStrokeColor, finalStrokeWidth)
        val width = tableElement.elementBean.width.toInt()
        val height = tableElement.elementBean.height.toInt()
        val displayLocation = mDisplayLocation.getDisplayLocation(width, height)
        tableElement.x = displayLocation.x
        tableElement.y = displayLocation.y

        mMXBoard.slidesManager.addElement(tableElement)
        // Selection is posted to the view's queue so it runs after the add call has returned.
        tableElement.post {
            mMXBoard.stateHolder.selectState.select(listOf(tableElement))
        }
        // The undo entry is recorded only after the element is on the board.
        val addElementAction = AddElementAction(mutableListOf(tableElement))
        mMXBoard.undoRedoManager.addActionToUndos(addElementAction)

        // Each row or column change becomes one analytics event, tagged with whether it came from
        // a gesture.
        tableElement.addOnTableChangeListener(object: OnTableChangeListener {
            override fun onAddRow(isGesture: Boolean) {
                EventValue.sendTableOPAnalyze("addrow", isGesture)
            }

            override fun onRemoveRow(isGesture: Boolean) {
                EventValue.sendTableOPAnalyze("deleterow", isGesture)
            }

            override fun onAddColumn(isGesture: Boolean) {
                EventValue.sendTableOPAnalyze("addcolumn", isGesture)
            }

            override fun onRemoveColumn(isGesture: Boolean) {
                EventValue.sendTableOPAnalyze("deletecolumn", isGesture)
            }

        })
    }

}
