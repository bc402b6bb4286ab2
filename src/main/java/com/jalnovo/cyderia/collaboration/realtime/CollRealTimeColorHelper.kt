/*
 * Hands out tag colors per remote member name and remembers each pair, so a name keeps its colors
 * until clear is called.
 */
package com.jalnovo.cyderia.collaboration.realtime

import android.graphics.Color

/**
 * 给每个远端成员分配一组固定的角标颜色，同名成员颜色不变
 */
class CollRealTimeColorHelper {

    data class SubscriptColors(val textColor: Int, val frameColor: Int)

    private val mColorMap = HashMap<String, SubscriptColors>()

    /**
     * Both methods lock this instance, so callers on different threads share one consistent map.
     */
    @Synchronized
    fun getColorByName(name: String): SubscriptColors {
        /**
         * The default is computed before the name is inserted, so the first name gets entry 0. The
         * seventh name wraps back to entry 0 (6 % 6), so beyond six names, colors repeat.
         */
        return mColorMap.getOrPut(name) { COLORS[mColorMap.size % COLORS.size] }
    }

    @Synchronized
    fun clear() {
        mColorMap.clear()
    }

    private companion object {
        val COLORS = listOf(
            SubscriptColors(Color.WHITE, Color.parseColor("#FF3D7EFF")),
            SubscriptColors(Color.WHITE, Color.parseColor("#FFFF7A45")),
            SubscriptColors(Color.WHITE, Color.parseColor("#FF36B37E")),
            SubscriptColors(Color.WHITE, Color.parseColor("#FFB455F0")),
            SubscriptColors(Color.BLACK, Color.parseColor("#FFFFD43B")),
            SubscriptColors(Color.WHITE, Color.parseColor("#FFE64980"))
        )
    }
}
