/*
 * Contract for a page renderer: open by path, query page size, count and index, draw a page into
 * T, close.
 */
package com.jalnovo.document.persistent

interface IRender<T> {

    fun open(path: String): Boolean

    fun getPageWidth(): Int

    fun getPageHeight(): Int

    fun getPageSize(): Pair<Int, Int>?

    fun getPageCount(): Int

    fun getPageIndex(): Int

    fun render(index: Int, result: T): Boolean

    fun close()
}
