/*
 * Per-page state in the picker grid: the page index plus marked, selected and current-page flags;
 * clone makes a field-by-field copy through Object.clone.
 */
package com.jalnovo.libcommon.pageselect

data class PageSelectInfo(
    var index: Int,
    var isMark: Boolean = false,
    var isSelected: Boolean = false,
    var isCurrentPage: Boolean = false
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
