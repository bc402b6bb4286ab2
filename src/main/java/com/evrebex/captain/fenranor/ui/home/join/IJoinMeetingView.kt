package com.evrebex.captain.fenranor.ui.home.join

import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.ui.IView

/**
 * The join screen is driven through these calls: callbacks are set once, then state updates are
 * pushed in.
 */
interface IJoinMeetingView : IView {
    /**
     * Set the delegate
     */
    fun setDelegate(delegate: IJoinMeetingDelegate)

    /**
     * Set the event when joining
     */
    fun setJoinMeetingCallback(callback: (joinMeetingInfo: JoinMeetingInfo) -> Unit)

    /**
     * Set up the camera and microphone
     */
    fun initVideoAndAudioOptionEnable(videoEnable: Boolean, audioEnable: Boolean)

    /**
     * The password is wrong dialog box
     */
    fun showPasswordDialog(errorCode: Int, hasEnterPassword: Boolean)

    /**
     * Hide password dialog box
     */
    fun hidePasswordDialog()

    /**
     * Set the callback to pull history
     */
    fun setFetchHistoryCallback(callback: () -> Unit)

    /**
     * Pulling history
     */
    fun fetchingHistoryRecord()
    /**
     * Possible outcomes of a history pull: the records on success, a failure, or a network error.
     */
    fun fetchHistoryRecordSuccess(historyRecord: ArrayList<Record>)
    fun fetchHistoryRecordFail()
    fun fetchHistoryRecordNetworkError()

    /**
     * Set up the callback to clean up history
     */
    fun setCleanHistoryCallback(callback: () -> Unit)

    /**
     * Clean up history
     */
    fun cleaningHistoryRecord()
    /**
     * Outcomes of a clean are only a failure or a network error; there is no success call here.
     */
    fun cleanHistoryRecordFail()
    fun cleanHistoryRecordNetworkError()

    /**
     * Initialize the choice of terminal name
     */
    fun initNameSelectData(
        selectedName: String,
        names: List<String>,
    )

    /**
     * Turn off all dialog boxes
     */
    fun dismissAllDialog()
}
