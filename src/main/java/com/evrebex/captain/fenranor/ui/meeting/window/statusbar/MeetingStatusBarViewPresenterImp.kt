/*
 * Keeps a meeting status bar view in step with meeting state. onBind wires the view's click
 * callbacks to flags on mMenuInfo and pushes initial values. It then subscribes, through addBinder
 * and always on the Android main thread, to streams for elapsed time, lock state, share or
 * whiteboard mode, member count, recording, local audio, microphone volume and network signal.
 * While subscribing to someone else's screen share, the status text shows the sharer's name, and a
 * separate subscription held in mDisposable follows name changes. That subscription is replaced on
 * each sharer lookup and cleared when the state leaves subscriber mode or the view unbinds.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import android.annotation.SuppressLint
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.UserHelper
import com.evrebex.captain.fenranor.utils.VolumeLevelHelper
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.Locale
import java.util.concurrent.TimeUnit

class MeetingStatusBarViewPresenterImp(
        val mContext: Context,
        private val mMeetingInfo: MeetingInfo,
        private val mMenuInfo: MenuInfo,
        private val mMeetingStateObservable: Observable<MeetingInfo.State>,
        private val mShareScreenInfo: ShareScreenInfo,
        private val mCloudRecordInfo: CloudRecordInfo,
        private val mLocalRecordInfo: LocalRecordInfo,
        private val mMeetingConfig: MeetingConfig,
        @MeetingUID private val mSelfUid: Provider<String>
)  : ReactivePresenter<IMeetingStatusBarView>() {

    private var mView: IMeetingStatusBarView? = null
    /**
     * Holds only the subscription to the current sharer's name. It is null when no sharer is being
     * followed.
     */
    private var mDisposable: CompositeDisposable? = null

    override fun onBind(view: IMeetingStatusBarView) {
        mView = view

        // These callbacks only set flags on mMenuInfo and call nothing on the view.
        view.setNetworkClickCallback {
            mMenuInfo.showNetworkDetection = true
        }
        view.setQualityClickCallback {
            mMenuInfo.showQualityMonitor = true
        }
        // Reads the stored network quality each time the popup opens, so the popup is filled
        // without waiting for the next emission.
        view.setNetInfoPopOnShowCallback {
            val networkQualityInfo = mMeetingInfo.networkQualityInfo
            view.updateNetworkSignalInfo(networkQualityInfo.Network,
                    networkQualityInfo.signal)
        }
        // Initial values are pushed before any subscription, so the view is filled before the
        // first emission arrives.
        view.updateRecordingIconVisible(isRecording())
        view.updateMeetingCodeText(mMeetingInfo.meetingCode)
        view.showMeetingLockedIcon(mMeetingInfo.options.isMeetingLocked)

        AppLogger.verboseWithTag(TAG, "meeting begin time = ${mMeetingInfo.meetingBeginNanoTime}")
        // Called once here because Observable.interval first emits only after one second.
        updateDuration(view)

        val interval = Observable.interval(1L, TimeUnit.SECONDS)
        addBinder(interval.observeOn(AndroidSchedulers.mainThread())) {
            updateDuration(view)
        }

        addBinder(mMeetingInfo.options.isMeetingLockedObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "mMeetingLockedObservable isMeetingLocked: $it")
            view.showMeetingLockedIcon(isMeetingLocked = it)
        }

        addBinder(mMeetingStateObservable
                .observeOn(AndroidSchedulers.mainThread())) { state ->
            when (state) {
                // 开始共享
                MeetingInfo.State.ScreenShareStarter -> {
                    AppLogger.infoWithTag(TAG, "mMeetingStateObservable ScreenShareStarter")
                    // Leaving subscriber mode drops the sharer-name subscription, so a late name
                    // change cannot overwrite this state's text.
                    clearDisposable()
                    view.showShareStatusBarLayout(show = true)
                    setPublishStatusText(mMeetingInfo.memberList)
                }
                // 订阅共享
                MeetingInfo.State.ScreenShareSubscriber -> {
                    AppLogger.infoWithTag(TAG, "mMeetingStateObservable setSubscribeStatusText")
                    // Subscriber mode is the only branch that keeps a name subscription, which
                    // updateSubscribeStatusText creates anew.
                    view.showShareStatusBarLayout(show = true)
                    // name 不能为 null
                    updateSubscribeStatusText()
                }
                // 白板
                MeetingInfo.State.Whiteboard -> {
                    AppLogger.infoWithTag(TAG, "mMeetingStateObservable setWhiteBoardStatusText")
                    clearDisposable()
                    view.showShareStatusBarLayout(show = true)
                    view.setWhiteBoardStatusText(mContext.getString(R.string.in_whiteboard_status))
                }
                else -> {
                    clearDisposable()
                    view.showShareStatusBarLayout(show = false)
                }
            }
        }

        // A new sharer is resolved only while in subscriber mode, since the subscribe text is
        // shown only there.
        addBinder(mShareScreenInfo.sharerObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            if (mMeetingInfo.state === MeetingInfo.State.ScreenShareSubscriber) {
                updateSubscribeStatusText()
            }
        }

        view.listenStatisticBackdoorClick {
            mMenuInfo.isStatisticsShow = true
        }

        // Reconnect updates count only when they emit true. Joins and leaves trigger a recount
        // whatever they emit.
        val memberCountObservable =
                Observable.merge(mMeetingInfo.isReconnectMemberUpdateObservable().filter { it }
                        , mMeetingInfo.onMemberJoinObservable()
                        , mMeetingInfo.onMemberLeaveObservable()
                )
        // throttleWithTimeout emits only after 500 ms with no newer event. Joins at 0, 100 and 200
        // ms give a single update at about 700 ms.
        addBinder(memberCountObservable
                .throttleWithTimeout(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())) {
            // The count is read from memberList at delivery time, not from the emitted value.
            mView?.setMemberCount(mMeetingInfo.memberList.size.toString())
            if (mMeetingInfo.state === MeetingInfo.State.ScreenShareStarter) {
                setPublishStatusText(mMeetingInfo.memberList)
            }
        }

        // combineLatest emits only after both sources have emitted once. Until then the icon keeps
        // the value from isRecording() set above.
        addBinder(Observable.combineLatest(
                mCloudRecordInfo.isRecordingObservable(),
                mLocalRecordInfo.isAnyMemberRecordingObservable(),
                BiFunction { isCloudRecording: Boolean, isAnyLocalRecording: Boolean ->
                    AppLogger.infoWithTag(TAG, "isRecordingObservable isCloudRecording:$isCloudRecording isAnyLocalRecording:$isAnyLocalRecording")
                    isCloudRecording || isAnyLocalRecording
                })
                .observeOn(AndroidSchedulers.mainThread())) { isRecording ->
            AppLogger.infoWithTag(TAG, "isRecordingObservable isRecording:$isRecording")
            view.updateRecordingIconVisible(visible = isRecording)
        }

        addBinder(mMeetingConfig.localAudioEnableObservable
                .observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.logWithTag(TAG, "local audio enable = $it")
            view.updateAudioState(it)
        }

        // The own member is looked up once per bind. If it is not found, there is no volume or
        // signal subscription for this bind.
        val member = UserHelper.findMember(mSelfUid.get())
        member?.apply {
            addBinder(volumeObservable.observeOn(AndroidSchedulers.mainThread())) {
                mView?.updateMicrophoneLevel(VolumeLevelHelper.level(it))
            }

            addBinder(networkSignalLevelObservable.observeOn(AndroidSchedulers.mainThread())) {
                view.updateNetworkSignalInfo(it)
            }
        }

        // Uses the two-argument updateNetworkSignalInfo, like the popup callback, unlike the
        // single-level update above.
        addBinder(mMeetingInfo.getNetworkQualityInfoObservable()
                .observeOn(AndroidSchedulers.mainThread())) {
            view.updateNetworkSignalInfo(it.Network, it.signal)
        }
    }

    /**
     * Matches the sharer's uid against memberList. If a match is found, it follows that member's
     * name. If not, the text is shown with an empty name and no name subscription is made.
     */
    private fun updateSubscribeStatusText() {
        val shareUid = mShareScreenInfo.getSharer()
        val shareMember = mMeetingInfo.memberList.firstOrNull { it.uid == shareUid }
        shareMember?.let {
            listenMember(it)
        }
        AppLogger.verboseWithTag(TAG, "setSubscribeStatusText shareUid:$shareUid, name:${shareMember?.let { member -> member.name }}")
        setSubscribeStatusText(shareUid, shareMember?.let { it.name } ?: "")
    }


    /**
     * Synchronous counterpart of the combined recording stream, used for the first value at bind.
     */
    private fun isRecording(): Boolean {
        return mCloudRecordInfo.isRecording || mLocalRecordInfo.isAnyMemberRecording
    }

    /**
     * Only the sharer-name subscription is cleared here.
     */
    override fun onUnbind(view: IMeetingStatusBarView) {
        clearDisposable()
    }

    /**
     * Integer division truncates partial seconds. For example, 3725.9 s elapsed gives hour 1,
     * minute 2, second 5, shown as "01:02:05". Past 99 hours the hour field grows beyond two
     * digits.
     */
    private fun updateDuration(view: IMeetingStatusBarView) {
        val interval = System.nanoTime() - mMeetingInfo.meetingBeginNanoTime
        val seconds = interval / TimeUnit.SECONDS.toNanos(1)
        val hour = (seconds / 3600).toInt()
        val minute = ((seconds - hour * 3600) / 60).toInt()
        val second = (seconds - hour * 3600 - minute * 60).toInt()
        val time = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
        view.updateMeetingInterval(time)
    }

    companion object {
        private const val TAG = "MeetingStatusBarViewPre"
    }

    /**
     * Names longer than 9 characters become their first 8 plus "...". A 9-character name stays
     * whole, and a 10-character name such as "Alexandria" becomes "Alexandr...".
     */
    private fun setSubscribeStatusText(sharerUid: String, username: String) {
        var name = username
        AppLogger.verboseWithTag(TAG, "setSubscribeStatusText sharerUid: $sharerUid name: $name ")
        // Long names are cut to 8 characters followed by an ellipsis
        if (name.isNotEmpty() && name.length > 9) {
            val nameSbString = name.substring(0, 8)
            name = "$nameSbString..."
        }
        val text = String.format(mContext.getString(R.string.screen_share_share), name)
        mView?.setSubscribeStatusText(text)
    }

    @SuppressLint("StringFormatInvalid")
    private fun setPublishStatusText(meetingMemberList: List<MeetingMember>) {
        var text = String.format(mContext.getString(R.string.screen_share_wait_join))
        if (meetingMemberList.isNotEmpty() && meetingMemberList.size > 1) {
            text = mContext.getString(R.string.screen_share_watch)
        }
        mView?.setPublishStatusText(text)
    }

    /**
     * Disposes the previous name subscription first, so at most one member's name is followed.
     */
    private fun listenMember(member: MeetingMember) {
        mDisposable?.dispose()
        mDisposable = CompositeDisposable()
        val nameDisposable = member.nameObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ name ->
                    if (mShareScreenInfo.getSharer() == member.uid) {
                        setSubscribeStatusText(mShareScreenInfo.getSharer(), name)
                    }
                }, {
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
        mDisposable?.add(nameDisposable)
    }

    /**
     * Setting the field to null after disposing lets a later listenMember start cleanly.
     */
    private fun clearDisposable() {
        mDisposable?.dispose()
        mDisposable = null
    }
}
