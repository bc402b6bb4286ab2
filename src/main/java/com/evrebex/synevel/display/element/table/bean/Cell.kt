/*
 * Holds one table cell's state: merge flags, spans, optional text, and a selection kept both as
 * element views and as id strings. The selection lists start null and are only created on the
 * first add, so until then the size, lookup and contains methods return 0, null or false. clone
 * makes a copy with its own Text and lists but the same element views, and records each selected
 * element's position by id. The bounds methods turn row heights and column widths into a cell
 * rectangle, or join the selected ink elements into a padded box.
 */
package com.evrebex.synevel.display.element.table.bean

import android.graphics.PointF
import android.graphics.RectF

import androidx.collection.ArrayMap

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.Text
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.table.util.Util

class Cell : Cloneable {
    /**
     * 原子类型 : 水平方向是否合并
     */
    var hMerged: Boolean = false

    /**
     * 原子类型 : 当前单元格是否是可擦除状态
     */
    var isErasable: Boolean = false

    /**
     * 原子类型 : 垂直方向是否合并
     */
    var vMerged: Boolean = false

    /**
     * 复合类型 : 该单元格内的文字信息
     */
    var text: Text? = null

    /**
     * 复合类型 : 该单元格内选中的所有元素
     */
    private var mSelectedElements: ArrayList<ElementView<*>>? = null

    /**
     * 复合类型，该单元格内选中的所有笔迹 id
     */
    private var mSelectedElementsID: ArrayList<String>? = null

    /**
     * Position of each selected element, keyed by its id. In this class only clone fills it, with
     * each element's x and y at the time of copying, so a cell that did not come from clone
     * returns null from lookups.
     */
    private var mSelectedElementsLocationMap: ArrayMap<String, PointF>? = null

    /**
     * Spans default to 1. getBounds does not read them and measures only the single row and column
     * it is given.
     */
    var rowSpan: Int = 1

    var columnSpan: Int = 1



    /**
     * 拷贝单元格 <br></br>
     * [mSelectedElements] 只拷贝列表，列表中的元素不进行深拷贝
     *
     * @return [Cell]
     */
    public override fun clone(): Cell {
        var cell: Cell
        try {
            cell = super.clone() as Cell
        } catch (e: CloneNotSupportedException) {
            // should not happen
            cell = Cell()
            // The fallback builds an empty cell and copies the flags and spans by hand. Text and
            // selections are then copied the same way as on the normal path.
            cell.hMerged = hMerged
            cell.vMerged = vMerged
            cell.rowSpan = rowSpan
            cell.columnSpan = columnSpan

            cell.isErasable = isErasable
        }

        cell.text = text?.clone()

        if (mSelectedElements != null) {
            val newList: ArrayList<ElementView<*>> = ArrayList()
            val newLocationMap: ArrayMap<String, PointF> = ArrayMap()

            mSelectedElements?.let {
                for (element in it) {
                    newList.add(element)
                    // The same view objects go into the new list, but their coordinates go into
                    // new PointF values, so moving an element later does not change the location
                    // the clone recorded.
                    newLocationMap[element.id] = PointF(element.getX(), element.getY())
                }
            }

            cell.mSelectedElements = newList
            cell.mSelectedElementsLocationMap = newLocationMap
        }

        if (mSelectedElementsID != null) {
            val newList = ArrayList<String>()
            mSelectedElementsID?.let {
                for (s in it) {
                    newList.add(s)
                }
            }
            cell.mSelectedElementsID = newList
        }
        return cell
    }

    fun getSelectedElementsIdSize(): Int {
        return mSelectedElementsID?.size ?: 0
    }

    fun getSelectedElementId(index: Int): String? {
        return mSelectedElementsID?.get(index)
    }

    fun addSelectedElementId(id: String) {
        mSelectedElementsID ?: run {
            mSelectedElementsID = ArrayList()
        }
        mSelectedElementsID?.add(id)
    }

    fun addSelectedElementId(idList: ArrayList<String>) {
        // 替换为传入列表内容的新列表
        mSelectedElementsID?.clear()
        // A new list is made instead of keeping idList, so later changes the caller makes to
        // idList do not reach the cell.
        mSelectedElementsID = ArrayList()
        mSelectedElementsID?.addAll(idList)
    }

    fun containsSelectedElementId(id: String): Boolean {
        return mSelectedElementsID?.contains(id) ?: false
    }

    fun getSelectedElementsSize(): Int {
        return mSelectedElements?.size ?: 0
    }

    fun getSelectedElement(index: Int): ElementView<*>? {
        return mSelectedElements?.get(index)
    }

    fun addSelectedElement(element: ElementView<*>) {
        mSelectedElements ?: run {
            mSelectedElements = ArrayList()
        }
        mSelectedElements?.add(element)
    }

    fun addSelectedElement(elements: ArrayList<ElementView<*>>) {
        // 替换为传入列表内容的新列表
        mSelectedElements?.clear()
        mSelectedElements = ArrayList()
        mSelectedElements?.addAll(elements)
    }

    fun removeSelectedElement(element: ElementView<*>): Boolean {
        return mSelectedElements?.remove(element) ?: false
    }

    fun containsSelectedElement(element: ElementView<*>): Boolean {
        return mSelectedElements?.contains(element) ?: false
    }

    fun getSelectedElementsLocation(id: String): PointF? {
        return mSelectedElementsLocationMap?.get(id)
    }

    fun getBounds(
        rowNum: Int, columnNum: Int,
        rowHeights: List<Double>, columnWidths: List<Double>
    ): RectF {
        var x = 0.0f
        var y = 0.0f

        if (columnNum > 0) {
            for (i in 0 until columnNum) {
                x += columnWidths[i].toFloat()
            }
        }

        if (rowNum > 0) {
            for (i in 0 until rowNum) {
                y += rowHeights[i].toFloat()
            }
        }

        // Left and top are the sums of the widths and heights that come before the given indices.
        // For widths [10, 20, 30] and columnNum 2, left is 30 and right is 60. Both indices must
        // be valid for their lists, or an IndexOutOfBoundsException is thrown.
        val width = x + columnWidths[columnNum].toFloat()
        val height = y + rowHeights[rowNum].toFloat()

        return RectF(x, y, width, height)
    }

    fun getSelectedElementBounds(padding: Float = 0.0f): RectF {
        val rectF = RectF()
        if (mSelectedElements == null || mSelectedElements?.isEmpty() == true) {
            return rectF
        }
        mSelectedElements?.let {
            for (element in it) {
                // Only ink elements count here. Union on an empty RectF simply takes the other
                // rect, so the first ink element sets the starting box.
                if (element is InkElement) {
                    rectF.union(element.getBounds())
                }
            }
        }
        // The indexed assignment calls RectF.set(left, top, right, bottom) and grows each side by
        // padding. If no ink element was found, the result is a square of side 2 × padding centred
        // on the origin.
        rectF[rectF.left - padding, rectF.top - padding, rectF.right + padding] = rectF.bottom + padding
        return rectF
    }

    /**
     * 获取旋转框的 bounds
     *
     * @param rotation 框旋转的角度
     * @param padding  框的间距
     * @return [RectF] 旋转框的 bounds 信息
     */
    fun getSelectedElementRotateBounds(rotation: Float, padding: Float = 30.0f): RectF {
        val rectF = RectF()
        if (mSelectedElements == null || mSelectedElements?.isEmpty() == true) {
            return rectF
        }
        mSelectedElements?.let {
            for (element in it) {
                if (element is InkElement) {
                    val path = element.path
                    // Each ink path is measured after rotating it by the given angle. The
                    // resulting rects are joined before the padding, 30 by default, is added.
                    val rect = Util.getRotatePathBounds(
                        path,
                        rotation)
                    rectF.union(rect)
                }
            }
        }
        rectF[rectF.left - padding, rectF.top - padding, rectF.right + padding] = rectF.bottom + padding
        return rectF
    }
}
