/*
 * Callbacks the common settings view invokes: read or remove paired controllers, check pair state,
 * toggle join defaults and the unbind panel.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.common

import com.evrebex.captain.fenranor.model.pair.ControllerInfo

interface ICommonConfigDelegate {
    fun getPairedControllers(): java.util.ArrayList<ControllerInfo>
    fun removeController(id: String)
    fun onVideoDefaultOptionChanged(enable: Boolean)
    fun onAudioDefaultOptionChanged(enable: Boolean)
    fun checkPairState()
    fun setIsShowControllerUnbindView(isShow: Boolean)
}
