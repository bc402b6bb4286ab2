package com.evrebex.captain.fenranor.ui.meeting

/**
 * Unlike MeetingPresenterOnBind9, a false joining flag here also hides the rejoining view.
 */
class MeetingPresenterOnBind8(private val view: IMeetingView) : (Boolean) -> Unit  {
    override fun invoke(isJoining: Boolean) {
        if (isJoining) {
            view.showRejoiningView()
        } else {
            view.hideRejoiningView()
        }
    }
}
