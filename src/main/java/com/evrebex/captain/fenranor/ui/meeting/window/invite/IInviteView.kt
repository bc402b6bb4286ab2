/*
 * Contract for the invite screen: it takes a delegate, then shows fetching, failure or QR bitmap
 * states and a meeting-locked marker.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

import android.graphics.Bitmap

import com.evrebex.captain.fenranor.ui.IView

interface IInviteView : IView {
    fun setDelegate(inviteDelegate: IInviteDelegate)
    fun showFetchingQRCode()
    fun showFetchingQRCodeFail()
    fun showInviteQrCode(bitmap: Bitmap)
    fun onUnbind()
    fun setMeetingLockedVisible(isShow: Boolean)
    /**
     * The default body does nothing, so implementers may skip share text.
     */
    fun setShareText(isPrivatization: Boolean, meetingId: String, meetingPwd: String) {

    }
}
