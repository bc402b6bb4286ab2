/*
 * Contract for the audio test: starting and stopping microphone monitoring, playing a test tone,
 * holding one listener and sending the microphone-check state.
 */
package com.evrebex.captain.fenranor.service.user.media

import com.evrebex.captain.fenranor.service.IService

interface IMediaService: IService{

    fun isInit(): Boolean

    fun onReceiveMicroPhoneCheck(isCheck: Boolean)

    fun onReceiveSpeakerCheck()

    fun startMonitor(isSaveFile: Boolean = false)

    fun stopMonitor(playWhenStopRecord: Boolean)

    fun playTestMusic(start: Boolean)

    fun addAudioHelperListener(listener: IAudioHelperListener?)

    fun removeAudioHelperListener()

    fun sendMicroPhoneCheck(isCheck: Boolean)
}
