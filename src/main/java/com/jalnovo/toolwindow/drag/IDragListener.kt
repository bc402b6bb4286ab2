/*
 * Hooks a dragged view gets at touch down and at touch release.
 */
package com.jalnovo.toolwindow.drag

interface IDragListener {
    fun onStartDrag()
    fun onEndDrag()
}
