/*
 * Receives a window's new width and height after a size change.
 */
package com.jalnovo.cyderia.multiwindow

interface IWindowChangeListener {

    fun onWindowSizeChanged(width : Float, height : Float)
}
