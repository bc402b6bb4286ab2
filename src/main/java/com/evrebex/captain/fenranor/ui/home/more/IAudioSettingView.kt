/*
 * Callbacks the audio settings screen gets from its presenter, covering toggle states, microphone
 * level, test button visibility and state, speaker progress, and the delegate used to send user
 * actions back. AudioSettingPresenter sends levels up to 16 and speaker progress as a tick count
 * from 0 to 17.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView

interface IAudioSettingView : IView {
    /**
     * 操作播放音频的相关回调
     */
    fun operateAudioSettingDelegateCallback(delegate: IOperateAudioSettingDelegate)

    /**
     * 更新音频AGC状况
     */
    fun updateAudioAgcState(enable: Boolean)

    /**
     * 更新音频AEC状况
     */
    fun updateAudioAecState(enable: Boolean)

    /**
     * 更新麦克风的音量
     */
    fun updateMicrophoneLevel(level: Int)

    /**
     * 更新麦克风测试按钮状态
     */
    fun updateMicrophoneTestingState(isMicTestRecording: Boolean)

    /**
     * 更新麦克风测试入口的可见状态
     */
    fun updateMicrophoneTestBtnVisible(visible: Boolean)

    /**
     * 更新扬声器检测按钮的音频时间轴进度
     *
     * @param progress 进度
     */
    fun updateSpeakerProgress(progress: Long)
}
