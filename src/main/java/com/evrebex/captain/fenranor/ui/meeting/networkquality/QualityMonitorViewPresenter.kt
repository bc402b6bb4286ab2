/*
 * Drives the network-quality monitor view from two meeting streams, both observed on the Android
 * main thread and registered through addBinder. Meeting state toggles the view's screen-share
 * section. Each network-quality update is pushed to the view and then decides whether the view is
 * focusable. The view's close delegate only clears the menu's showQualityMonitor flag.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class QualityMonitorViewPresenter(
        val mContext: Context,
        private val mMeetingStateObservable: Observable<MeetingInfo.State>,
        private val mMenuInfo: MenuInfo,
        private val mMeetingInfo: MeetingInfo
) : ReactivePresenter<IQualityMonitorView>() {

    override fun onBind(view: IQualityMonitorView) {

        view.setNetworkQualityDelegate(
                object : INetworkQualityDelegate {
                    override fun close() {
                        mMenuInfo.showQualityMonitor = false
                    }
                }
        )

        addBinder(mMeetingStateObservable.observeOn(AndroidSchedulers.mainThread())) {
            when (it) {
                // Both screen-share states, starting and subscribing, show the share section;
                // every other state hides it.
                MeetingInfo.State.ScreenShareStarter, MeetingInfo.State.ScreenShareSubscriber -> {

                    view.showNetworkQualityScreenShare(true)
                }
                else -> {
                    view.showNetworkQualityScreenShare(false)
                }
            }
        }

        addBinder(mMeetingInfo.getNetworkQualityInfoObservable()
                .observeOn(AndroidSchedulers.mainThread())) {
            view.updateNetworkInfoNow(it)
            changeFocusableByListSize(view, it)
        }
    }

    override fun onUnbind(view: IQualityMonitorView) {

    }

    private fun changeFocusableByListSize(view: IQualityMonitorView, it: NetworkQualityInfo?) {
        // Focusable state is set only when the AV list is present. For example, 7 AV entries with
        // no Share gives true, 3 entries with a Share gives true, and 3 with none gives false. A
        // null info or a null AV leaves the state as it was.
        it?.AV?.let { av ->
            view.updateFocusableState(it.Share != null || av.size > 6)
        }
    }
}
