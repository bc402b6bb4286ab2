/*
 * Turns network measurements into display values. A Wi-Fi RSSI becomes one of four levels, a level
 * becomes a signal drawable, a media stream name becomes a localized label, and numeric stats
 * become text with a unit. dataFormat is the public entry point for numbers and delegates to
 * keepOneDecimal or keepNoneDecimal. Null gives "-", and non-numeric content falls back to its
 * plain string.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.evrebex.captain.fenranor.R
import java.text.DecimalFormat

object NetworkQualityHelper {

    /**
     * 4档：无，差，中，好
     */
    object SignalLevel {
        /**
         * The values 0 to 3 line up with the four buckets that calculateSignalLevel returns for a
         * count of 4.
         */
        const val BAD = 0
        const val ONE = 1
        const val TWO = 2
        const val FULL = 3
    }

    /**
     * 获取Wifi等级通过RSSI
     */
    fun getWifiSignalLevelByRSSI(rssi: Int): Int {
        //仍然使用系统的计算方式，4档
        return WifiManager.calculateSignalLevel(rssi, 4)
    }

    /**
     * 获取表示该信号强度等级的资源
     */
    fun getNetworkSignalResByLevel(level: Int): Int {
        return when {
            // Any level of 0 or below, negatives included, shows as none. Anything above 2,
            // including values past 3, falls through to full.
            level in Int.MIN_VALUE..SignalLevel.BAD -> {
                R.drawable.network_none
            }
            level == SignalLevel.ONE -> {
                R.drawable.network_bad
            }
            level == SignalLevel.TWO -> {
                R.drawable.network_medium
            }
            else -> {
                R.drawable.network_full
            }
        }
    }


    /**
     * 通过DecimalFormat固定小数点后1位，小于等于0显示为0.0，单位为%时超过100显示为100
     *
     * @param unit eg: % , ms, kb
     */
    private fun keepOneDecimal(content: Any?, unit: String = ""): String {
        return if (isNumber(content)) {
            // Example: 12.34 gives "12.3", -3 gives "0.0", and 150 with "%" gives "100%".
            // DecimalFormat uses the default locale's decimal separator.
            val isZero = content.toString().toFloat()
            if (isZero <= 0.0F) {
                "0.0${unit}"
            } else if (isZero >= 100.0F && unit == "%") {
                "100${unit}"
            } else {
                val decimalFormat = DecimalFormat("0.0")
                val p = decimalFormat.format(isZero)
                "$p${unit}"
            }

        } else {
            // Non-numbers come back as their plain string without the unit, and null becomes "-".
            content?.toString() ?: "-"
        }
    }


    private fun keepNoneDecimal(content: Any?, unit: String = ""): String {
        return if (isNumber(content)) {
            // toLong truncates toward zero, so 3.9 becomes 3; negative values are clamped to 0.
            val decimalcontent = (content as Number).toLong()
            val contentInt = if (decimalcontent > 0) decimalcontent else 0L
            "${contentInt}${unit}"

        } else {
            // Unlike keepOneDecimal, non-numeric content here still gets the unit appended.
            content?.let { "${it}${unit}" } ?: "-"
        }
    }


    /**
     * 判断是否是数字
     */
    private fun isNumber(content: Any?): Boolean {
        // Only Number instances count, so a numeric string such as "5" is treated as non-numeric.
        if (content == null) {
            return false
        }
        return content is Number
    }

    /**
     * 未知类型返回 "-"
     */
    fun mediaNameTransform(name: String?, context: Context): String {
        if (name == null) return "-"
        // Desktop and Video names share the video labels, and the ShareAudio names share the audio
        // labels.
        when (name) {
            "DesktopRecv" -> {
                return context.resources.getString(R.string.video_rec_text)
            }
            "DesktopSend" -> {
                return context.resources.getString(R.string.video_send_text)
            }
            "AudioRecv" -> {
                return context.resources.getString(R.string.audio_rec_text)
            }
            "AudioSend" -> {
                return context.resources.getString(R.string.audio_send_text)
            }
            "VideoRecv" -> {
                return context.resources.getString(R.string.video_rec_text)
            }
            "VideoSend" -> {
                return context.resources.getString(R.string.video_send_text)
            }
            "ShareAudioRecv" -> {
                return context.resources.getString(R.string.audio_rec_text)
            }
            "ShareAudioSend" -> {
                return context.resources.getString(R.string.audio_send_text)
            }
        }
        return "-"
    }

    /**
     * 数据格式化
     * @param keepDecimal false: 不保留小数 true: 保留一位小数
     */
    fun dataFormat(
        content: Any?,
        unit: String = "",
        keepDecimal: Boolean = false
    ): String {
        var newUnit = unit
        if (content == null) newUnit = ""
        if (content == null) return "-"
        // The kbps branch requires a Float, and any other type makes the cast throw. Example:
        // 2500F / 1000 truncates to 2 and gives "2 kbps", with a space that the other branches
        // don't add.
        if (unit == "kbps") {
            val newContent = (content as Float / 1000).toInt()
            return "$newContent $newUnit"
        }
        // The kbps case has already returned, so only other units reach the decimal choice.
        return if (keepDecimal) {
            keepOneDecimal(content, newUnit)
        } else {
            keepNoneDecimal(content, newUnit)
        }
    }

}
