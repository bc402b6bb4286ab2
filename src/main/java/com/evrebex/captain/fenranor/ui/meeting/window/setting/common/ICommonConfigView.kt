/*
 * Display side of common settings; the presenter pushes option states, unbind visibility and panel
 * dismissal here.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.common

import com.evrebex.captain.fenranor.ui.IView

interface ICommonConfigView : IView {

    fun updateVideoDefaultOption(enable: Boolean)

    fun updateAudioDefaultOption(enable: Boolean)

    fun updateUnbindButtonVisibility(isShow: Boolean)
    fun onControllerUnbindViewDismiss()
    fun setDelegate(delegate: ICommonConfigDelegate)
}
