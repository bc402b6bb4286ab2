/*
 * Same-named facade over the display library's DisplayUtil, imported as BoardDisplayUtil so the
 * two objects don't clash; each method forwards its arguments and returns the library's result
 * unchanged.
 */
package com.evrebex.dss.util

import android.content.Context
import com.evrebex.synevel.display.utils.DisplayUtil as BoardDisplayUtil

/**
 * dp/px conversion and screen size, as the display's DisplayUtil reckons them
 */
object DisplayUtil {

    fun dp2px(context: Context, dp: Float): Int = BoardDisplayUtil.dp2px(context, dp)

    fun dp2pxFloat(context: Context, dp: Float): Float = BoardDisplayUtil.dp2pxFloat(context, dp)

    fun px2dp(context: Context, px: Float): Float = BoardDisplayUtil.px2dp(context, px)

    fun getScreenWidth(context: Context): Int = BoardDisplayUtil.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = BoardDisplayUtil.getScreenHeight(context)
}
