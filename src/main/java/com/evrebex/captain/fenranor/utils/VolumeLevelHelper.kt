/*
 * Maps a raw volume to a level from 0 to 4 using three fixed thresholds.
 */
package com.evrebex.captain.fenranor.utils

object VolumeLevelHelper {
    const val MIN_AUDIO = 1638.3500000000001
    const val MIDDLE_AUDIO = 13106.800000000001
    const val HIGH_AUDIO = 22936.899999999998

    /**
     * Checks from the top threshold down, so 15000 exceeds MIDDLE_AUDIO but not HIGH_AUDIO and
     * gives 3. Zero or a negative value gives 0.
     */
    fun level(originalVolume: Double): Int {
        return when {
            originalVolume > HIGH_AUDIO -> 4
            originalVolume > MIDDLE_AUDIO -> 3
            originalVolume > MIN_AUDIO -> 2
            originalVolume < MIN_AUDIO && originalVolume > 0 -> 1
            else -> 0
        }
    }
}
