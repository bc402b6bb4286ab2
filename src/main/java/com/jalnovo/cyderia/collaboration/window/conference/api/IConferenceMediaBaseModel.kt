/*
 * Declares the audio side of a conference: setup and release, a listener for volume and microphone
 * events, mute switching with a Boolean result, and a microphone reset.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api

/**
 * 会议音频：麦克风开关与音量回调
 */
interface IConferenceMediaBaseModel {
    fun init()
    fun setOnConferenceMediaListener(mOnConferenceMediaListener: OnConferenceMediaListener)
    fun openOrMuteMicrophone(isMuted: Boolean): Boolean
    fun resetMicrophoneState()
    fun release()
}
