/*
 * View contract for the password keyboard, which accepts the delegate that receives its actions.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

import com.evrebex.captain.fenranor.ui.IView

interface IPwdKeyboardWindowView : IView {
    fun setDelegate(delegate: IPwdKeyboardDelegate)
}
