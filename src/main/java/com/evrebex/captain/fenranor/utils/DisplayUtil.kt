/*
 * Converts dp to pixels by delegating to the display library's dp2px.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context

object DisplayUtil {
    fun dip2px(context: Context, dp: Float): Int = com.evrebex.synevel.display.utils.DisplayUtil.dp2px(context, dp)
}
