/*
 * Receives the current page index, total page count and a float offset.
 */
package com.jalnovo.document.listener

interface OnPageChangeListener {

    fun onPageChanged(pageIndex: Int, totalCount: Int, offset: Float)
}
