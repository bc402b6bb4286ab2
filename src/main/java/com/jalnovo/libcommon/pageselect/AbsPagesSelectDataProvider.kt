/*
 * Supplies the page picker with the page count, current page and marked indices, plus cancelable
 * asynchronous page thumbnails delivered through a listener.
 */
package com.jalnovo.libcommon.pageselect

import com.jalnovo.libcommon.task.ICancelable

interface AbsPagesSelectDataProvider {
    val pagesCount: Int

    val curPageIndex: Int

    val markedPagesIndexList: List<Int>

    fun getPageBitmapInfo(
        pageIndex: Int,
        width: Int,
        height: Int,
        onGetPageBitmapListener: OnGetPageBitmapListener
    ): ICancelable
}
