/*
 * Pairs a layout type with a tile count whose default depends on the product series.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.utils.ProductUtil

@Keep
data class ViewMode(val type: ViewModeType,
                    val size: Int = getDefaultGallerySize())

fun getDefaultGallerySize(): Int {
    /**
     * TC and MS series default to 9 tiles, all others to 4.
     */
    return if (ProductUtil.isSeriesTC() || ProductUtil.isSeriesMS()) {
        9
    } else {
        4
    }
}
