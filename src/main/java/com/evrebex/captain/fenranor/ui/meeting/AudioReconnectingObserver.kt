/*
 * Passes the reconnecting flag to the meeting view: true shows the reconnecting view, false hides
 * it.
 */
package com.evrebex.captain.fenranor.ui.meeting

class AudioReconnectingObserver(private val view: IMeetingView) : (Boolean) -> Unit  {
    override fun invoke(isReconnecting: Boolean) {
        if (isReconnecting) {
            view.showReconnectingView()
        } else {
            view.hideReconnectingView()
        }
    }
}
