/*
 * Presenter for the waiting-room main screen. On bind, it shows the meeting code and the
 * microphone and camera state, and it subscribes to the room's title, description, icon and topic
 * streams on the main thread. The toggle methods flip flags on the shared WaitingRoomInfo and
 * mirror them to the view; for the microphone they also start or stop audio monitoring. The audio
 * listener turns volume callbacks into meter levels, which reach the view only while it is bound.
 */
package com.evrebex.captain.fenranor.ui.waitingroom.main

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.service.user.media.IAudioHelperListener
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.waitingroom_control.IWaitingRoomControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import io.reactivex.android.schedulers.AndroidSchedulers

class WaitingRoomMainPresenter(val mContext: Context,
                               private val mWaitingRoomInfo: WaitingRoomInfo,
                               private val mWaitingRoomControlService: IWaitingRoomControlService,
                               private val mMediaService: IMediaService): ReactivePresenter<IWaitingRoomMainView>(), IWaitingRoomMainDelegate {

    /**
     * Set in onBind and cleared in onUnbind, so late audio callbacks and toggles find null and
     * update nothing.
     */
    private var mView: IWaitingRoomMainView? = null

    override fun onBind(view: IWaitingRoomMainView) {
        mView = view
        view.setDelegate(this)
        view.setMeetingCode(StringUtil.format4Or8Text(mWaitingRoomInfo.meetingCode))
        // The listener is registered before monitoring may start, so the first volume callbacks
        // already have a receiver.
        mMediaService.addAudioHelperListener(mAudioHelperListener)
        if (mWaitingRoomInfo.isMicrophoneOpen) {
            mMediaService.startMonitor()
        }
        view.setIsMicroPhoneOpen(mWaitingRoomInfo.isMicrophoneOpen)
        view.setIsCameraOpen(mWaitingRoomInfo.isCameraOpen)

        addBinder(mWaitingRoomInfo.titleObservable.observeOn(AndroidSchedulers.mainThread())) {
            var title = it
            // An empty title falls back to the default title string rather than showing a blank
            // header.
            if (title.isEmpty()) {
                title = mContext.getString(R.string.waiting_room_main_meeting_default_title)
            }
            view.setTitle(title)
        }
        addBinder(mWaitingRoomInfo.descriptionObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.setDescription(it)
        }
        addBinder(mWaitingRoomInfo.iconUrlObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.setIconView(it)
        }
        addBinder(mWaitingRoomInfo.meetingTopicObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.setMeetingTopic(it)
        }
    }

    override fun leaveWaitingRoom() {
        mWaitingRoomControlService.leaveWaitingRoom(0)
    }

    override fun toggleMicrophoneOpen() {
        // The flag is read before it flips, so the statistics event is posted only when the
        // microphone is being turned on.
        if (!mWaitingRoomInfo.isMicrophoneOpen) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoom_onMicrophone")
        }
        mWaitingRoomInfo.isMicrophoneOpen = !mWaitingRoomInfo.isMicrophoneOpen
        ActionLogger.i(TAG,
                "toggleMicrophoneOpen",
                "next isMicrophoneOpen: ${mWaitingRoomInfo.isMicrophoneOpen}")
        // Monitoring follows the new flag, which keeps the level meter live only while the
        // microphone is open.
        if (mWaitingRoomInfo.isMicrophoneOpen) {
            mMediaService.startMonitor()
        } else {
            mMediaService.stopMonitor(false)
        }
        mView?.setIsMicroPhoneOpen(mWaitingRoomInfo.isMicrophoneOpen)
    }

    override fun toggleCameraOpen() {
        // As with the microphone, the event is posted only on the off-to-on transition.
        if (!mWaitingRoomInfo.isCameraOpen) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoom_onCamera")
        }
        mWaitingRoomInfo.isCameraOpen = !mWaitingRoomInfo.isCameraOpen
        ActionLogger.i(TAG,
                "toggleCameraOpen",
                "next isCameraOpen: ${mWaitingRoomInfo.isCameraOpen}")
        mView?.setIsCameraOpen(mWaitingRoomInfo.isCameraOpen)
    }

    override fun onUnbind(view: IWaitingRoomMainView) {
        mView = null
        // Monitoring is stopped whatever the microphone flag is, and the listener is removed so no
        // further levels arrive.
        mMediaService.stopMonitor(false)
        mMediaService.removeAudioHelperListener()
    }

    private val mAudioHelperListener = object : IAudioHelperListener {
        override fun onNoBuffer() {
            // View updates are posted to the Android main thread via scheduleDirect; mView is read
            // at run time, so an unbind in between drops the update.
            AndroidSchedulers.mainThread().scheduleDirect {
                mView?.updateMicrophoneLevel(0)
            }
        }

        override fun onVolume(vol: Double) {
            // Maps the reported volume to a microphone level from 0 to 5
            val level: Int = when {
                // For example, vol 47.5 passes 40 and 45 and stops at 50, giving level 2; exactly
                // 40.0 gives 0, and 60.1 gives 5.
                vol <= 40.0 -> 0
                vol <= 45.0 -> 1
                vol <= 50.0 -> 2
                vol <= 55.0 -> 3
                vol <= 60.0 -> 4
                else -> 5
            }

            AndroidSchedulers.mainThread().scheduleDirect {
                mView?.updateMicrophoneLevel(level)
            }
        }

        // Speaker checks cause no view change in this presenter.
        override fun onSpeakerCheck() {
        }
    }

    companion object {
        private const val TAG = "WaitingRoomMainPresenter"
    }

}
