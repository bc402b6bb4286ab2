/*
 * Lets the controller drive the main screen. It hands the screen an IMainDelegate to call back
 * into and tells it to show or remove the local preview, dismiss dialogs, prompt for a password,
 * show the bottom-left banner, show appointment details or show a red dot.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.view.SurfaceView
import com.evrebex.captain.fenranor.model.appointment.AppointmentDisplayInfo
import com.evrebex.captain.fenranor.ui.IView

interface IMainView : IView {
    fun setMainDelegate(delegate: IMainDelegate)
    fun removeLocalPreview()
    /**
     * surfaceView defaults to null, so callers that only hide the preview can omit it.
     */
    fun showLocalPreview(isShowLocalPreview: Boolean, surfaceView: SurfaceView? = null)
    fun dismissAllDialog()
    fun showPasswordDialog(meetingId: String, errorCode: Int, hasEnterPassword: Boolean)
    fun showLeftBottomEagle(show: Boolean, leftBottomContent: String)
    fun updateAppointmentInfo(displayInfo: AppointmentDisplayInfo)
    fun showMoreItemRedDot(show: Boolean)
}
