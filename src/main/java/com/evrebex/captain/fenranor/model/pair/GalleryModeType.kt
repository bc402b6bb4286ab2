/*
 * Four string keys for the 4, 9, 16 and 25 tile layouts, compared as plain strings.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

/**
 * 当前设备使用4 9 16 25分屏的判断依据
 */
@Keep
object GalleryModeType {
    const val FOUR = "four"
    const val NINE = "nine"
    const val SIXTEEN = "sixteen"
    const val TWEETY_FIVE = "tweety-five"
}
