/*
 * Describes one slide choice; equality and hashing use only id, so beans with the same id match
 * even with different indices or bitmaps.
 */
package com.jalnovo.cyderia.select.move

import android.graphics.Bitmap

class MoveToBean(
    val id: String,
    var index: Int,
    var currentIndex: Int,
    val bitmap: Bitmap?,
    val isRealSlide: Boolean = true
) {
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is MoveToBean) {
            return id == other.id
        }

        return false
    }
}
