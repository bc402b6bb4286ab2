/*
 * Result for one page, with an optional in-memory bitmap and an optional file path.
 */
package com.jalnovo.libcommon.pageselect

import android.graphics.Bitmap

data class PageBitmapInfo(
    val pageIndex: Int,
    val bitmap: Bitmap? = null,
    val bitmapPath: String? = null
)
