/*
 * Holds a window's id, type, title, optional bitmap and file path; equality and hashing use only
 * id and type, so beans differing in title, bitmap or path compare equal.
 */
package com.jalnovo.cyderia.toolbar.view

import android.graphics.Bitmap

class WindowBean(
    var id: String,
    var type: WindowType,
    var title: String,
    var bitmap: Bitmap? = null,
    var filePath: String
) {
    override fun equals(other: Any?): Boolean {
        return if (other is WindowBean) {
            id == other.id && type == other.type
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the same two fields that equals compares, so equal beans hash alike.
        result = 31 * result + type.hashCode()
        return result
    }
}
