/*
 * Forwards media engine video and audio callbacks into the shared MeetingInfo model and its
 * members. The service registers itself with the engine on resume and unregisters on pause, so
 * callbacks reach it only while it is resumed. Every callback wraps its model update in
 * runOnServiceThread instead of writing from the caller's thread. Per-member updates look the
 * member up by uid, and a missing member is logged and the update dropped. In gallery view,
 * active-speaker reports also choose the active uid.
 */
package com.evrebex.captain.fenranor.service.meeting.membermediainfo

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.VideoUserChangeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.service.ReactiveService
import com.synevel.logger.AppLogger
import javax.inject.Provider
import java.util.concurrent.ScheduledExecutorService

/**
 * Observes both video and audio events from one engine; mSelfUid is a Provider, so the current
 * value is fetched on each volume callback rather than captured once.
 */
class MeetingMemberMediaInfoService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    @MeetingUID private val mSelfUid: Provider<String>,
    private val mMediaEngine: IMediaEngine,
    private val mViewMode: ViewModeInfo,
    private val mMeetingInfo: MeetingInfo
) : ReactiveService(serviceThread, workerThread), IMediaEngine.IVideoObserver, IMediaEngine.IAudioObserver {


    companion object {
        private const val TAG = "MeetingMemberMediaInfoService"
    }

    /**
     * Pairs with onPaused; both listeners are added and removed together, keeping registration
     * symmetric across resume and pause cycles.
     */
    override fun onResumed() {
        mMediaEngine.addVideoEventListener(this)
        mMediaEngine.addAudioEventListener(this)
    }

    override fun onPaused(exitCode: Int) {
        mMediaEngine.removeVideoEventListener(this)
        mMediaEngine.removeAudioEventListener(this)
    }

    override fun onVideoFrameSizeChanged(uid: String, ok: Boolean) {
        runOnServiceThread {
            // The assignment inside let yields Unit, which is non-null, so the elvis branch runs
            // only when findMember returns null; it logs an error and then, through also, the
            // missing uid at verbose level.
            uid?.let { id ->
                mMeetingInfo.findMember(id)?.let {
                    it.remoteVideoFrameSizeOK = ok
                } ?: AppLogger.errorWithTag(
                    TAG,
                    "not found member, ignore remote video onVideoFrameSizeChanged $ok"
                ).also {
                    AppLogger.verboseWithTag(TAG, "member(id: $uid) not found.")
                }
            }
        }
    }

    override fun onActiveAudiosChanged(uidArray: Array<String>) {
        // In gallery view the first active speaker becomes the active user
        runOnServiceThread {
            if (mViewMode.viewMode.type == ViewModeType.GALLERY) {
                // Requires at least two members; with a single member, or an empty speaker array,
                // activeUid is left unchanged. For example, speakers ["b","a"] with three members
                // set activeUid to "b".
                if (uidArray.isNotEmpty() && mMeetingInfo.memberList.size > 1) {
                    mMeetingInfo.activeUid = uidArray[0]
                }
            }
        }
    }

    override fun onActiveVideoFrameSizeChanged(activeId: Int, ok: Boolean) {
        runOnServiceThread {
            mMeetingInfo.activeVideoFrameSizeOK = ok
        }
    }

    override fun onActiveVideoEnabled(activeId: Int, uid: String, enabled: Boolean) {
        AppLogger.infoWithTag(
            TAG,
            "onActiveVideoEnabled activeId: $activeId uid: $uid enable: $enabled"
        )
        runOnServiceThread {
            mMeetingInfo.activeUid = uid
            mMeetingInfo.activeVideoEnable = enabled
            // Disabling the active video clears the first-frame flag, so a later re-enable waits
            // for onActiveVideoFirstFrameRender again, and it forces frameSizeOK back to true,
            // overriding any earlier false from onActiveVideoFrameSizeChanged.
            if (!enabled) {
                mMeetingInfo.activeVideoFirstFrameRendered = false
                mMeetingInfo.activeVideoFrameSizeOK = true
            }
        }
    }

    override fun onActiveVideoUserChanged(uid: String) {
        AppLogger.infoWithTag(TAG, "onActiveVideoUserChanged uid: $uid")
        runOnServiceThread {
            mMeetingInfo.activeUid = uid
        }
    }

    override fun onVideoUserChanged(newUser: String, oldUser: String, viewId: Int) {
        AppLogger.infoWithTag(
            TAG,
            "onVideoUserChanged newUser: $newUser, oldUser: $oldUser, viewId: $viewId"
        )
        runOnServiceThread {
            // Packs both users and the view id into one value so MeetingInfo can tell listeners
            // which view switched from which user to which.
            mMeetingInfo.notifyVideoUserChange(
                VideoUserChangeInfo(newUser, oldUser, viewId)
            )
        }
    }

    override fun onRemoteVideoFirstFrameRender(uid: String, streamIndex: Int, enable: Boolean) {
        runOnServiceThread {
            mMeetingInfo.findMember(uid)?.let {
                AppLogger.logWithTag(
                    TAG,
                    "found member " + "userId " + uid + " index: " + streamIndex + ", remote video first frame userName: " + it.name + " enable：" + enable
                )
                // Render state is kept per stream index, so one member can have several streams
                // with separate first-frame flags.
                it.setRemoteVideoFirstFrameRendered(streamIndex, enable)
            } ?: run {
                AppLogger.errorWithTag(
                    TAG,
                    "not found member, ignore remote video first frame render $enable"
                )
                AppLogger.verboseWithTag(TAG, "member(id: $uid) not found.")
            }
        }
    }

    override fun onActiveVideoFirstFrameRender(enabled: Boolean) {
        AppLogger.infoWithTag(TAG, "on active video first frame enabled: $enabled")
        runOnServiceThread {
            mMeetingInfo.activeVideoFirstFrameRendered = enabled
        }
    }

    override fun onSelfVolume(volume: Int) {
        runOnServiceThread {
            mMeetingInfo.findMember(mSelfUid.get())?.let {
                // The engine reports an integer level, which is widened to Double for the member
                // model; self volume goes to the member whose uid matches the provider's current
                // value.
                it.micVolume = volume.toDouble()
            } ?: run {
                AppLogger.errorWithTag(TAG, "not found current user, ignore update video")
                AppLogger.verboseWithTag(TAG, "member(id: ${mSelfUid.get()}) not found.")
            }
        }
    }

    /**
     * Same update as onSelfVolume, but keyed by the uid the engine supplies for a remote speaker.
     */
    override fun onUserVolume(uid: String, volume: Int) {
        runOnServiceThread {
            mMeetingInfo.findMember(uid)?.let {
                it.micVolume = volume.toDouble()
            } ?: run {
                AppLogger.errorWithTag(TAG, "not found member, ignore update speaker volume")
                AppLogger.verboseWithTag(TAG, "member(id: $uid) not found.")
            }
        }
    }

}
