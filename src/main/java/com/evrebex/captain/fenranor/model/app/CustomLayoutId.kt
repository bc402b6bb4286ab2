/*
 * String IDs for layouts: grid sizes, a surround layout, a picture-in-picture layout, and speaker
 * layouts by side.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

/**
 * 中控自定义布局 ID 信息
 */
@Keep
object CustomLayoutId {

    const val GRID_1 = "Grid1"
    const val GRID_2 = "Grid2"
    const val GRID_3 = "Grid3"
    const val GRID_4 = "Grid4"
    const val GRID_9 = "Grid9"
    const val SURROUND1_5 = "Surround1_5"
    const val PIP = "Pip"

    /**
     * Speaker layouts, one per edge.
     */
    const val SPEAKER_TOP = "SpeakerTop"
    const val SPEAKER_RIGHT = "SpeakerRight"
    const val SPEAKER_BOTTOM = "SpeakerBottom"
    const val SPEAKER_LEFT = "SpeakerLeft"

}
