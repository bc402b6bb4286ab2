/*
 * Rounds a Float half up to a given number of decimal places through BigDecimal; the one-argument
 * form rounds to scale 0.
 */
package com.evrebex.synevel.display.utils

import java.math.BigDecimal

class BigDecimalUtil {

    companion object {

        fun round(value: Float): Float {
            return round(value,0)
        }

        fun round(value: Float, newScale: Int): Float{
            return BigDecimal(value.toDouble()).setScale(newScale, BigDecimal.ROUND_HALF_UP).toFloat()
        }

    }

}
