/*
 * Writes device system properties for microphone mute and camera control, but only when
 * ProductUtil.isSeriesMS() returns true; otherwise each call just logs.
 */
package com.evrebex.captain.fenranor.utils

import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil

class SystemControlHelper {
    companion object {
        private const val TAG = "SystemControlHelper"

        private const val MIC_MUTE_STATUS = "persist.sys.cape.mic_mute_status"
        private const val MIC_MUTE_STATUS2 = "sys.cape.mic_mute_status"

        private const val SYS_CONTROL_PTZON = "persist.sys.control.PTZON"

        fun setMicMuteState(state: String) {
            AppLogger.infoWithTag(TAG, "setMicMuteState state: $state product: NOVABOARD")
            if (ProductUtil.isSeriesMS()) {
                // The same value goes to both keys; on Android a key starting with persist. is
                // conventionally kept across reboots.
                SystemPropertyUtil.set(MIC_MUTE_STATUS, state)
                SystemPropertyUtil.set(MIC_MUTE_STATUS2, state)
            }
        }

        fun setCameraControlEnable(enable: Boolean) {
            AppLogger.infoWithTag(TAG, "setCameraControlEnable enable: $enable product: NOVABOARD")
            if (ProductUtil.isSeriesMS()) {
                SystemPropertyUtil.setBoolean(SYS_CONTROL_PTZON, enable)
            }
        }
    }

}
