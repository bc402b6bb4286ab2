/*
 * Reads and sets the media (STREAM_MUSIC) volume and mirrors the current level into
 * SettingConfigInfo.speakerVolume. The value is written on resume before the receiver is
 * registered, after each setVolume, and whenever the system volume-changed broadcast arrives. The
 * registration in onResumed and the removal in onPaused must stay paired.
 */
package com.evrebex.captain.fenranor.service.app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.SimpleService
import java.util.concurrent.ScheduledExecutorService

/**
 * 读写系统媒体音量，音量变化同步到 SettingConfigInfo.speakerVolume
 */
class AudioService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mSettingConfigInfo: SettingConfigInfo
) : SimpleService(serviceThread, workerThread), IAudioService {

    private val mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast is not filtered by stream, so any volume change rereads the music
            // stream.
            mSettingConfigInfo.speakerVolume = nowVolume
        }
    }

    override val maxVolume: Int
        get() = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    override val nowVolume: Int
        get() = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun setVolume(index: Int) {
        // The index is clamped first: with a maximum of 15, 20 becomes 15 and -3 becomes 0. The
        // stored value is then read back from the system, not taken from the index.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index.coerceIn(0, maxVolume), 0)
        mSettingConfigInfo.speakerVolume = nowVolume
    }

    override fun onResumed() {
        mSettingConfigInfo.speakerVolume = nowVolume
        mContext.registerReceiver(mReceiver, IntentFilter(VOLUME_CHANGED_ACTION))
    }

    override fun onPaused(exitCode: Int) {
        mContext.unregisterReceiver(mReceiver)
    }

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }
}
