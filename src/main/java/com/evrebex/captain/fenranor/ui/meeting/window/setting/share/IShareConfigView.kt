/*
 * View contract for share settings: it accepts a delegate for user toggles and receives fast-mode
 * and auto-share states to display.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.share

import com.evrebex.captain.fenranor.ui.IView
import com.fenranor.maxme.model.MaxContentExperience

interface IShareConfigView : IView {
    fun setShareConfigDelegate(delegate: IShareConfigDelegate)
    fun onShareModeState(mode: MaxContentExperience)
    fun onScreenCastAutoShareState(isCheck: Boolean)
}
