/*
 * Declares what a box of minimized windows must offer: add, remove, update or clear WindowBean
 * entries, list them, release, and report a start position.
 */
package com.jalnovo.cyderia.toolbar.v6.storagebox

import com.jalnovo.cyderia.toolbar.view.WindowBean

interface StorageBoxContract {
    interface View {
        fun addMinimizeInfo(info: WindowBean)
        fun removeMinimizeInfo(info: WindowBean)
        fun updateMinimizeInfo(info: WindowBean)
        fun clearMinimizeInfo()
        fun getMinimizeInfos(): MutableList<WindowBean>
        fun release()
        fun getStartX(): Int
        fun getStartY(): Int
    }
}
