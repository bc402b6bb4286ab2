/*
 * Tracks which table cell each touch pointer is on, and groups element views by cell. The first
 * pointer cached into an empty pointer map becomes the target, and getTargetCellNumInfo reports
 * the target's cell. A second map, created lazily, collects element views for each CellNumInfo;
 * its methods act only while isEnabledMultiPointer is true, and otherwise log a warning and return
 * early. The two maps share no entries, so each is cleared separately.
 */
package com.evrebex.synevel.display.element.table.presenter.bind

import android.util.ArrayMap
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.log.NLog

class MultiPointerBindCache {

    //未开启时，单元格缓存相关操作直接返回
    var isEnabledMultiPointer = false

    /**
     * The value -1 means no target. Only resetTargetPointerId sets it back to -1; remove does not.
     */
    private var mTargetPointerId = -1
    /**
     * Snapshot of the target's cell, kept even after its pointer leaves the map.
     */
    private var mTargetCellNumInfo: TableBean.CellNumInfo? = null
    private val mExpandPointerMap: MutableMap<Int, TableBean.CellNumInfo> = HashMap()
    private val mCellNumInfoMap: ArrayMap<TableBean.CellNumInfo, ArrayList<ElementView<*>>> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayMap()
    }

    fun getTargetCellNumInfo(): TableBean.CellNumInfo? {
        // Example: caching pointers 3 then 5 on cells A and B makes 3 the target; after remove(3)
        // this still returns A from the snapshot.
        return mExpandPointerMap[mTargetPointerId] ?: mTargetCellNumInfo
    }

    fun cache(pointerId: Int, cellNumInfo: TableBean.CellNumInfo) {
        // Only a pointer cached into an empty map becomes the target; caching an id already
        // present just overwrites its cell.
        if (mExpandPointerMap.isEmpty()) {
            mTargetPointerId = pointerId
            mTargetCellNumInfo = cellNumInfo
        }
        mExpandPointerMap[pointerId] = cellNumInfo
    }

    fun remove(pointerId: Int) {
        // Passing -1 clears every pointer but leaves the target id and its snapshot as they are.
        if (pointerId == -1) {
            mExpandPointerMap.clear()
        } else {
            mExpandPointerMap.remove(pointerId)
        }
    }

    fun pointerIdMapSize(): Int {
        return mExpandPointerMap.size
    }

    fun getTargetPointerId(): Int {
        return mTargetPointerId
    }

    fun isTargetPointId(pointerId: Int): Boolean {
        return mTargetPointerId == pointerId
    }

    fun resetTargetPointerId() {
        mTargetPointerId = -1
        mTargetCellNumInfo = null
    }

    fun cache(cellNumInfo: TableBean.CellNumInfo, elements: List<ElementView<*>>) {
        if (!isEnabledMultiPointer) {
            NLog.w(TAG, "cache can not run, please enable multi pointer")
            return
        }
        // Keys match through CellNumInfo equals and hashCode. The first call for a key copies the
        // elements; later calls append to that list and keep duplicates.
        val list = mCellNumInfoMap[cellNumInfo]
        if (list == null) {
            val arrayList = ArrayList(elements)
            mCellNumInfoMap[cellNumInfo] = arrayList
        } else {
            list.addAll(elements)
        }
    }

    fun cellNumInfoMapSize(): Int {
        if (!isEnabledMultiPointer) {
            NLog.w(TAG, "cellNumInfoMapSize can not run, please enable multi pointer")
            return 0
        }
        return mCellNumInfoMap.size
    }

    fun keyAtCellNumInfoMap(index: Int): TableBean.CellNumInfo? {
        if (!isEnabledMultiPointer) {
            NLog.w(TAG, "keyAtCellNumInfoMap can not run, please enable multi pointer")
            return null
        }
        return mCellNumInfoMap.keyAt(index)
    }

    fun get(key: TableBean.CellNumInfo): ArrayList<ElementView<*>>? {
        if (!isEnabledMultiPointer) {
            NLog.w(TAG, "get can not run, please enable multi pointer")
            return null
        }
        return mCellNumInfoMap[key]
    }

    fun clear() {
        if (!isEnabledMultiPointer) {
            NLog.w(TAG, "clear can not run, please enable multi pointer")
            return
        }
        mCellNumInfoMap.clear()
    }

    companion object {
        private const val TAG = "MultiPointerBindCache"
    }
}
