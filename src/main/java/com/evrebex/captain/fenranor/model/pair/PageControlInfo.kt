/*
 * Paging state for one view mode; by default it is speaker mode with page index, page count and
 * screen all 0.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class PageControlInfo(
    val viewMode: String = MCViewModeType.SPEAKER,
    val pageIndex: Int = 0,
    val pageAll: Int = 0,
    val screen: Int = 0,
)
