package com.evrebex.captain.fenranor.ui.meeting

/**
 * Unlike RejoinObserver, a false joining flag here also hides the rejoining view.
 */
class JoiningObserver(private val view: IMeetingView) : (Boolean) -> Unit  {
    override fun invoke(isJoining: Boolean) {
        if (isJoining) {
            view.showRejoiningView()
        } else {
            view.hideRejoiningView()
        }
    }
}
