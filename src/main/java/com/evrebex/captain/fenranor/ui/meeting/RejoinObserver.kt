/*
 * Shows the rejoining view on true; a false flag does nothing, so this observer never hides it.
 */
package com.evrebex.captain.fenranor.ui.meeting

class RejoinObserver(private val view: IMeetingView) : (Boolean) -> Unit  {
    override fun invoke(isRejoin: Boolean) {
        if (isRejoin) {
            view.showRejoiningView()
        }
    }
}
