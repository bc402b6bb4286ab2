/*
 * Gives the media stream's maximum and current volume, and sets its level.
 */
package com.evrebex.captain.fenranor.service.app.audio

import com.evrebex.captain.fenranor.service.IService

/**
 * 系统媒体音量
 */
interface IAudioService : IService {
    val maxVolume: Int
    val nowVolume: Int
    fun setVolume(index: Int)
}
