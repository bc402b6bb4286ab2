/*
 * Contract for a loading indicator started at a point and stopped, whose state is one of three
 * string constants.
 */
package com.evrebex.synevel.display.selectbox.view

interface ILoading {
    fun startLoading(x: Float, y: Float): Boolean

    fun stopLoading(): Boolean

    var loadState: String

    companion object {
        const val STATE_IDLE: String = "idle"
        const val STATE_LOADING: String = "loading"
        const val STATE_COMPLETE: String = "complete"
    }
}
