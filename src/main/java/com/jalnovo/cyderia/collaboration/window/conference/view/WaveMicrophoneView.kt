/*
 * Shows a microphone icon whose image is picked from six volume drawables by bucketing the last
 * value passed to setMicrophoneVolume. Each call stores the value and redraws at once.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.jalnovo.collaboration.R

class WaveMicrophoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "WaveMicrophoneView"
    }

    private var mMicrophoneVolume = 0

    fun setMicrophoneVolume(volume: Int) {
        mMicrophoneVolume = volume
        drawWaveAudio()
    }

    private fun calculateVolumeLevel(volume: Int): Int {
        return when {
            volume <= 0 -> {
                0
            }

            else -> {
                // One level per 1000 units, starting at 1. For example, 4500 gives 4 + 1 = 5 and
                // 999 gives 1.
                volume / 1000 + 1
            }
        }
    }

    private fun drawWaveAudio() {
        // Level 5 (volume 4000–5999) selects the 60 drawable. Levels 7–19 cover volume 6000–18999.
        when (calculateVolumeLevel(mMicrophoneVolume)) {
            0 -> {
                setImageResource(R.drawable.microphone_volume_0)
            }

            1 -> {
                setImageResource(R.drawable.microphone_volume_10)
            }

            2, 3 -> {
                setImageResource(R.drawable.microphone_volume_20)
            }

            4 -> {
                setImageResource(R.drawable.microphone_volume_40)
            }

            5, 6 -> {
                setImageResource(R.drawable.microphone_volume_60)
            }

            in 7..19 -> {
                setImageResource(R.drawable.microphone_volume_80)
            }

            else -> {
                // Reached only for level 20 or more, that is, volume 19000 and up, because every
                // lower level matches an earlier branch.
                if (calculateVolumeLevel(mMicrophoneVolume) >= 20) {
                    setImageResource(R.drawable.microphone_volume_100)
                }
            }
        }
    }
}
