/*
 * Callbacks for the start, moves and end of a move, and for size changes.
 */
package com.jalnovo.window.ui

interface OnLayoutChangedListener {

    fun onStartMove()

    fun onContinueMove(x: Int, y: Int)

    fun onEndMove()

    fun onSizeChanged(width: Int, height: Int)
}
