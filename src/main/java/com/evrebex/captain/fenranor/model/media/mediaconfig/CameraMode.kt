/*
 * Maps camera shooting modes to the integer codes 0 to 2.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig

import androidx.annotation.Keep

@Keep
enum class CameraMode(val value: Int) {
    /**
     * 全景拍摄模式（全景）
     */
    MANUAL_SCENERY(0),

    /**
     * 自动追焦模式（特写）
     */
    AUTO_SCENERY(1),

    /**
     * 跟随声音模式（跟随）
     */
    FOLLOW_SOUND(2);

    companion object {

        /**
         * 通过枚举中的value来获取CameraMode
         *
         * @param value Int
         * @return CameraMode
         */
        fun fromInt(value: Int): CameraMode {
            // Looks up by declaration order, so this matches value only while the codes stay 0, 1,
            // 2 in order; any other input throws ArrayIndexOutOfBoundsException.
            return values()[value]
        }
    }
}
