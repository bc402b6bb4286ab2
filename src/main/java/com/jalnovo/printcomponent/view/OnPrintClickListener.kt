/*
 * Single-method callback that is handed the items chosen for printing; PrintHomeFilterView passes
 * page indexes.
 */
package com.jalnovo.printcomponent.view

fun interface OnPrintClickListener<T> {
    fun onPrintClick(selectPictures: List<T>)
}
