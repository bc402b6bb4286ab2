/*
 * Display contract for the vote window: it takes a delegate, switches among QR code, loading,
 * option and empty screens, and shows the vote duration.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import android.graphics.Bitmap

import com.evrebex.captain.fenranor.ui.IView

interface IVoteView: IView {

    fun setDelegate(delegate: IVoteDelegate)

    fun showVoteQrCode(qrCode: Bitmap)

    fun showVoteDetailOptionsView(isNeedRefreshData: Boolean)

    fun showVoteQrcodeView()

    fun showQrCodeLoading()

    fun showEmptyVoteView()

    fun updateMeetingVoteDuration(durationFormat: String)
}
