package com.evrebex.captain.fenranor.utils

import android.content.Context

object DisplayUtil {
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
