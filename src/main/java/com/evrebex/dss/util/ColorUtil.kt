package com.evrebex.dss.util

/**
 * color 颜色转换工具
 */

object ColorUtil {

    // 获取带透明度的 color 字符串
    fun getColorString(color: Int): String {
        // Keeps all 32 bits, alpha first, so 0xFF112233 gives "#FF112233".
        val colorStr = String.format("#%08X", color and 0x00000000.inv())
        return colorStr.uppercase()
    }
}
