/*
 * Integer codes for the states passed to onScrollStateChanged.
 */
package com.jalnovo.document.listener

object ScrollState {

    val SCROLL_STATE_IDLE = 0

    val SCROLL_STATE_DRAGGING = 1

    val SCROLL_STATE_SETTLING = 2
}
