/*
 * View contract for the keyboard window, which only has to accept a delegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

import com.evrebex.captain.fenranor.ui.IView

interface IKeyboardWindowView : IView {
    fun setDelegate(delegate: IKeyboardDelegate)
}
