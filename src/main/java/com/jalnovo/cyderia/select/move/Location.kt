/*
 * Places a rectangle of the target size centred on given bounds, then shifts it to stay inside the
 * screen minus the four paddings.
 */
package com.jalnovo.cyderia.select.move

import android.content.Context
import android.graphics.RectF
import com.evrebex.synevel.display.utils.DisplayUtil

class Location(
    private val mContext: Context,
    private val mPaddingLeft: Float,
    private val mPaddingRight: Float,
    private val mPaddingTop: Float,
    private val mPaddingBottom: Float
) {

    /**
     * Read once on first use and not synchronised, so later screen size changes are not seen.
     */
    private val mScreenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { DisplayUtil.getScreenWidth(mContext) }

    private val mScreenHeight: Int by lazy(LazyThreadSafetyMode.NONE) { DisplayUtil.getScreenHeight(mContext) }

    fun getLocation(bounds: RectF, targetWidth: Float, targetHeight: Float): RectF {
        val centerX: Float = bounds.left + bounds.width() / 2
        val centerY: Float = bounds.top + bounds.height() / 2
        var left = centerX - targetWidth / 2
        var right = left + targetWidth
        // With left padding 20, bounds centred at x=50 and target width 200, left is -50, so it
        // becomes 20 and right 220. A target wider than the allowed span keeps only its left edge
        // inside.
        if (left < mPaddingLeft) {
            left = mPaddingLeft
            right = left + targetWidth
        } else if (right > (mScreenWidth - mPaddingRight)) {
            right = mScreenWidth - mPaddingRight
            left = right - targetWidth
        }
        var top = centerY - targetHeight / 2
        var bottom = top + targetHeight
        if (top < mPaddingTop) {
            top = mPaddingTop
            bottom = top + targetHeight
        } else if (bottom > (mScreenHeight - mPaddingBottom)) {
            bottom = mScreenHeight - mPaddingBottom
            top = bottom - targetHeight
        }
        return RectF(left, top, right, bottom)
    }
}
