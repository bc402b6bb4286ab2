/*
 * Delegate the audio settings view calls for AEC/AGC switches and for starting and stopping
 * speaker and microphone checks.
 */
package com.evrebex.captain.fenranor.ui.home.more

interface IOperateAudioSettingDelegate {
    /**
     * Receives the new switch state, not a toggle request.
     */
    fun onAudioAecStateChanged(enable: Boolean)

    fun onAudioAgcStateChanged(enable: Boolean)

    /**
     * 开始扬声器检测
     */
    fun startCheckSpeaker()

    /**
     * 停止扬声器检测
     */
    fun stopCheckSpeaker()

    /**
     * 开关麦克风检测
     */
    fun toggleMicrophoneCheck()

    /**
     * 停止麦克风检测
     */
    fun stopMicrophoneCheck()
}
