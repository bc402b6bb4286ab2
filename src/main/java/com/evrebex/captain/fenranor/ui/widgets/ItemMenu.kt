/*
 * One home menu entry: its view id, its drawable and string resource ids, and an arrow flag.
 */
package com.evrebex.captain.fenranor.ui.widgets

import androidx.annotation.Keep

@Keep
data class ItemMenu(
        val id : Int,
        val icon : Int,
        val text: Int,
        val isShowDownArrow: Boolean = false
)
