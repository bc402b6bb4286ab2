/*
 * Holds a custom layout's settings; every field has a default, so a no-argument instance holds
 * empty strings, zeros and empty lists.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
data class CustomLayoutInfo(
    val id: String = "",
    val type: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val loopTime: Int = 0,
    val onlyCamera: Boolean = false,
    val clip: ArrayList<Int> = arrayListOf(),
    val cells: ArrayList<Cell> = arrayListOf()
)
