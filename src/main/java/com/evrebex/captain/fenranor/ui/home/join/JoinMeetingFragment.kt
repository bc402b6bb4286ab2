/*
 * Runs the join-meeting screen as a fragment that is also the presenter's view. onCreateView
 * builds a JoinMeetingView in code, and most IJoinMeetingView calls are passed on to it. Callbacks
 * and the delegate only reach that view while it exists, so a presenter must set them after
 * onCreateView. History fetch and clean states, the password dialog and option defaults all go
 * from the presenter through here into the view. onDestroyView drops the view, and later calls are
 * quietly ignored.
 */
package com.evrebex.captain.fenranor.ui.home.join

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.ui.PresenterBaseFragment
import com.evrebex.captain.fenranor.utils.TouchMonitor
import com.synevel.logger.AppLogger

class JoinMeetingFragment : PresenterBaseFragment<IJoinMeetingView>(), IJoinMeetingView {

    /**
     * Null before onCreateView and after onDestroyView; each passing-on method uses a safe call,
     * so it does nothing at those times.
     */
    private var mJoinMeetingView: JoinMeetingView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is not used; the screen's root is the JoinMeetingView built next.
        super.onCreateView(inflater, container, savedInstanceState)
        // context resolves to the overridden getContext below, so the view is built with the
        // hosting activity.
        mJoinMeetingView = JoinMeetingView(context)
        return mJoinMeetingView
    }

    override fun onResume() {
        super.onResume()
        // When TouchMonitor reports that touch mode is off, the meeting code field gets focus each
        // time the fragment resumes.
        if (!TouchMonitor.isTouchMode()) {
            (view?.findViewById<View>(R.id.inputCodeEditText) as EditText).requestFocus()
        }
    }

    /**
     * Returning this makes the fragment itself what the presenter attaches to, so presenter calls
     * land on the overrides here.
     */
    override fun getViewToAttach(): IJoinMeetingView = this

    /**
     * A delegate or callback set before onCreateView is lost, since the view does not exist yet.
     */
    override fun setDelegate(delegate: IJoinMeetingDelegate) {
        mJoinMeetingView?.setDelegate(delegate)
    }

    override fun setJoinMeetingCallback(callback: (JoinMeetingInfo) -> Unit) {
        mJoinMeetingView?.setJoinMeetingCallback(callback)
    }

    override fun setCleanHistoryCallback(callback: () -> Unit) {
        mJoinMeetingView?.setCleanHistoryCallback(callback)
    }

    override fun setFetchHistoryCallback(callback: () -> Unit) {
        mJoinMeetingView?.setFetchHistoryCallback(callback)
    }

    override fun fetchingHistoryRecord() {
        AppLogger.verboseWithTag(TAG, "fetchingHistoryRecord")
        mJoinMeetingView?.fetchingHistoryRecord()
    }

    override fun fetchHistoryRecordSuccess(historyRecord: ArrayList<Record>) {
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordSuccess historyRecord: $historyRecord")
        mJoinMeetingView?.fetchHistoryRecordSuccess(historyRecord)
    }

    override fun fetchHistoryRecordFail() {
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordFail")
        mJoinMeetingView?.fetchHistoryRecordFail()
    }

    override fun fetchHistoryRecordNetworkError() {
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordNetworkError")
        mJoinMeetingView?.fetchHistoryRecordNetworkError()
    }

    override fun cleanHistoryRecordFail() {
        AppLogger.verboseWithTag(TAG, "cleanHistoryRecordFail")
        mJoinMeetingView?.cleanHistoryRecordFail()
    }

    override fun cleaningHistoryRecord() {
        AppLogger.verboseWithTag(TAG, "cleaningHistoryRecord")
        mJoinMeetingView?.cleaningHistoryRecord()
    }

    override fun cleanHistoryRecordNetworkError() {
        AppLogger.verboseWithTag(TAG, "cleanHistoryRecordNetworkError")
        mJoinMeetingView?.cleanHistoryRecordNetworkError()
    }

    override fun showPasswordDialog(errorCode: Int, hasEnterPassword: Boolean) {
        AppLogger.verboseWithTag(TAG, "showPasswordDialog")
        mJoinMeetingView?.showPasswordDialog(errorCode, hasEnterPassword)
    }

    override fun hidePasswordDialog() {
        mJoinMeetingView?.hidePasswordDialog()
    }

    override fun dismissAllDialog() {
        // Only this method is posted to the UI thread, so callers may use it from another thread;
        // if the activity is gone, nothing runs.
        activity?.runOnUiThread {
            AppLogger.verbose("dismissAllDialog")
            mJoinMeetingView?.dismissAllDialog()
        }
    }

    // The hosting activity serves as the context; fails if the fragment is detached.
    override fun getContext(): Context {
        return activity as Context
    }

    override fun initNameSelectData(selectedName: String, names: List<String>) {
        mJoinMeetingView?.initNameSelectData(selectedName, names)
    }

    override fun initVideoAndAudioOptionEnable(videoEnable: Boolean, audioEnable: Boolean) {
        AppLogger.verboseWithTag(TAG, "videoEnable:$videoEnable, audioEnable:$audioEnable")
        mJoinMeetingView?.initVideoAndAudioOptionEnable(videoEnable, audioEnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view reference lets the removed view hierarchy go; presenter calls after
        // this do nothing.
        mJoinMeetingView = null
    }

    companion object {
        private const val TAG = "JoinMeetingFragment"
    }

}
