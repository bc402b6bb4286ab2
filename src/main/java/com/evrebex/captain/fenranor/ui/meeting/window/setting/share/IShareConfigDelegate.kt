/*
 * Callbacks a share settings view raises when the user flips either of its switches.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.share

interface IShareConfigDelegate {
    fun onDesktopFastModeChanged(isCheck: Boolean)
    fun onAutoShareStateChanged(isCheck: Boolean)
}
