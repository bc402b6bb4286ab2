/*
 * Converts between dp and px using the system display density; the Int overloads widen to Float
 * first, and the Int-returning forms round to the nearest whole number.
 */
package com.evrebex.dss.extension

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

//将dp转px
fun Float.dp2px(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return density * this
}

fun Int.dp2px() = this.toFloat().dp2px()

//将dp转px，保留整数
fun Float.dp2pxInt() = this.dp2px().roundToInt()

fun Int.dp2pxInt(): Int = this.toFloat().dp2pxInt()

//将px转dp
fun Float.px2dp(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this / density
}

fun Int.px2dp(): Float = this.toFloat().px2dp()

//将px转dp,保留整数
fun Float.px2dpInt() = this.px2dp().roundToInt()

fun Int.px2dpInt(): Int = this.toFloat().px2dpInt()

/**
 * Uses this context's density instead of the system one and truncates after adding 0.5; for
 * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
