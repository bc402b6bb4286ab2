/*
 * Wraps the conference audio room: it fetches a MaxRoom from MaxApiEngine, registers one audio
 * observer on it, and mutes or unmutes the local microphone on request. Most observer callbacks
 * only log. Mute and unmute events, local microphone volume and per-member speaker volume are
 * posted to the main thread and forwarded to the listener. Set the listener before expecting
 * events, and call release to drop the listener and any posts not yet run.
 */
package com.jalnovo.cyderia.collaboration.window.conference

import android.os.Handler
import android.os.Looper
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceMediaBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.OnConferenceMediaListener
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxRoom
import com.fenranor.maxme.model.MaxMuteReason
import com.fenranor.maxme.observer.MaxAudioObserver

class ConferenceMediaModel : IConferenceMediaBaseModel {

    /**
     * Bound to the main looper, so every listener call runs on the main thread, whatever thread
     * the SDK invokes the observer on.
     */
    private var mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays null until init or setOnConferenceMediaListener fetches it. While it is null,
     * openOrMuteMicrophone refuses to act.
     */
    private var mMaxRoom: MaxRoom? = null

    /**
     * Read inside each posted runnable when it runs, not when it is posted. Once release sets it
     * to null, later events are dropped.
     */
    private var mConferenceMediaListener: OnConferenceMediaListener? = null

    /**
     * 是否占用了麦克风
     * true 占用
     * false 释放
     * */
    private var mIsMicrophoneOccupied = false


    /**
     * Only four callbacks reach the listener: onAudioMuted, onAudioUnmuted, onMicrophoneVolume and
     * onSpeakerVolume. The rest only write a log line.
     */
    private val mAudioObserver = object : MaxAudioObserver {
        override fun onActiveAudios(uuids: Array<String>) {
            NLog.i(TAG,"onActiveAudios")
        }

        override fun onAudioDeviceFocusLost(bLostByPhone: Boolean) {
            NLog.i(TAG,"onAudioDeviceFocusLost")
        }

        override fun onAudioDeviceFocusRegain() {
            NLog.i(TAG,"onAudioDeviceFocusRegain")
        }

        override fun onAudioMuted(
            uuid: String,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioMute uuid = $uuid " +
                    " fromUuid = $fromUuid fromUserId = $fromUserId fromNickname = $fromNickname")
            mMainHandler.post {
                // True marks the member with this uuid as muted. The uuid, not fromUuid, names who
                // changed.
                mConferenceMediaListener?.onMicrophoneStateChanged(uuid, true)
            }
        }

        override fun onAudioSpeakerMute(
            uuid: String,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioSpeakerMute")
        }

        override fun onAudioMutedAll(
            excludedUUIDs: Set<String>,
            operatorUUID: String,
            operatorUserID: String,
            operatorNickname: String
        ) {
            NLog.i(TAG,"onAudioMutedAll")
        }

        override fun onAudioSpeakerMuteAll(
            excludeUuids: Array<String>,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioSpeakerMuteAll")
        }

        override fun onAudioSpeakerUnmute(
            uuid: String,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioSpeakerUnMute")

        }

        override fun onAudioSpeakerUnmuteAll(
            excludeUuids: Array<String>,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioSpeakerUnMuteAll")
        }

        override fun onAudioUnmuted(
            uuid: String,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String
        ) {
            NLog.i(TAG,"onAudioUnMute uuid = $uuid " +
                        " fromUuid = $fromUuid fromUserId = $fromUserId fromNickname = $fromNickname")
            mMainHandler.post {
                // The same path as onAudioMuted, with false meaning the member with this uuid is
                // unmuted.
                mConferenceMediaListener?.onMicrophoneStateChanged(uuid, false)
            }
        }

        override fun onMicrophoneVolume(volume: Int) {
            // Local microphone volume carries no member id, unlike onSpeakerVolume below.
            mMainHandler.post {
                mConferenceMediaListener?.onMicrophoneVolumeChanged(volume)
            }
        }

        override fun onRejectedUnmuteMic(operationTime: Long, fromUuid: String) {
            NLog.i(TAG,"onRejectedUnmuteMic")
        }

        override fun onRequestUnmuteMic(
            operationTime: Long,
            fromUuid: String,
            fromUserId: String,
            fromNickname: String,
            autoAccept: Boolean
        ) {
            NLog.i(TAG,"onRequestUnMuteMic")
        }

        override fun onSpeakerVolume(uuid: String, volume: Int) {
            mMainHandler.post {
                // A remote member's speaker volume, keyed by that member's uuid.
                mConferenceMediaListener?.onSpeakerVolumeChanged(uuid, volume)
            }
        }

    }


    override fun init() {
        mMaxRoom = MaxApiEngine.room()
        NLog.i(TAG,"ConferenceMediaModel init $mMaxRoom")
    }

    override fun setOnConferenceMediaListener(mOnConferenceMediaListener: OnConferenceMediaListener) {
        NLog.i(TAG,"setOnConferenceMediaListener")
        this.mConferenceMediaListener = mOnConferenceMediaListener
        // Fetches the room here as well, so the observer is registered even when init was never
        // called.
        if (mMaxRoom == null) {
            mMaxRoom = MaxApiEngine.room()
        }
        mMaxRoom?.setAudioObserver(mAudioObserver)
    }

    /**
     * Returns false when no room exists or the SDK call yields null; otherwise returns the SDK's
     * result. For example, isMuted=true calls muteLocalMic.
     */
    override fun openOrMuteMicrophone(isMuted: Boolean):Boolean {
        if (mMaxRoom == null) {
            NLog.e(TAG,"media service is null,please init it")
            return false
        }
        return if (isMuted) {
            mMaxRoom?.muteLocalMic() ?: false
        }else {
            mMaxRoom?.unmuteLocalMic() ?: false
        }
    }

    /**
     * Leaves mMaxRoom and the observer registration in place, so events still arrive but go
     * nowhere. Calling setOnConferenceMediaListener again restores forwarding.
     */
    override fun release() {
        NLog.i(TAG,"release")
        mIsMicrophoneOccupied = false
        mMainHandler.removeCallbacksAndMessages(null)
        mConferenceMediaListener = null
    }

    /**
     * Clears only the occupied flag; unlike release, it keeps the listener and pending posts.
     */
    override fun resetMicrophoneState() {
        mIsMicrophoneOccupied = false
    }

    companion object {
        private const val TAG = "ConferenceMediaModel"
    }
}
