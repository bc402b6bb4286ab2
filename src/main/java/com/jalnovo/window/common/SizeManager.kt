/*
 * Turns a SizeMode into a window size in pixels for content of a given width and height. Presets
 * are dp values scaled by screen density. Presets and the stored custom size keep the content's
 * aspect ratio, fixing width for landscape content and height otherwise. Only the non-landscape
 * path is clamped to a minimum width and to a maximum height under the whiteboard toolbar. FULL
 * returns the screen size. Call updateCustomSize before getSize(CUSTOM), as the custom size starts
 * at 1 by 1.
 */
package com.jalnovo.window.common

import android.content.Context
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * mWidth and mHeight only set the aspect ratio. The offsets are pixels subtracted from the preset
 * sizes and from the minimum width and maximum height limits.
 */
class SizeManager(
    private val mContext: Context,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mOffsetWidth: Int = 0,
    private val mOffsetHeight: Int = 0
) {

    companion object {
        private const val SMALL_SIZE = 240
        private const val MIN_WIDTH_SIZE = 240
        private const val MIDDLE_SIZE = 480
        private const val LARGE_SIZE = 624
        private const val TOOLBAR_HEIGHT = 37
        private const val FULL_WIDTH = 1280
        private const val FULL_HEIGHT = 720

        const val DEFAULT_WIDTH = 480
        const val DEFAULT_HEIGHT = 270

        private const val TAG = "SizeManager"

        /**
         * Density relative to 1.5: for example, 1.0 at density 1.5 and about 1.33 at density 2.0.
         * getDeScaledDensity is its inverse.
         */
        fun getScaledDensity(context: Context): Float {
            return context.resources.displayMetrics.density / 1.5f
        }

        fun getDeScaledDensity(context: Context): Float {
            return 1.5f / context.resources.displayMetrics.density
        }

        fun getLargeSize(context: Context): Float {
            return LARGE_SIZE * context.resources.displayMetrics.density
        }

        fun getMinWidth(context: Context): Int {
            return (MIN_WIDTH_SIZE * context.resources.displayMetrics.density).roundToInt()
        }

        /**
         * Unlike the instance limit, this ignores any height offset.
         */
        fun getMaxHeight(context: Context): Int {
            val screenHeight = DisplayUtil.getScreenHeight(context)
            return screenHeight - DisplayUtil.dp2px(context, WindowConstants.WHITE_BOARD_TOOLBAR_HEIGHT)
        }

        fun getDefaultWidth(context: Context): Int {
            return (MIDDLE_SIZE * context.resources.displayMetrics.density).roundToInt()
        }

        fun getDefaultHeight(context: Context): Int {
            return (DEFAULT_HEIGHT * context.resources.displayMetrics.density).roundToInt()
        }
    }

    /**
     * Density and screen size are read once at construction, so a display change needs a new
     * instance.
     */
    private var mDensity = mContext.resources.displayMetrics.density

    //屏幕宽度
    private val mScreenWidth = DisplayUtil.getScreenWidth(mContext)

    //屏幕高度
    private val mScreenHeight = DisplayUtil.getScreenHeight(mContext)

    //拉幕最小宽度
    private val mMinWidth = (MIN_WIDTH_SIZE * mDensity).roundToInt() - mOffsetWidth

    //拉幕窗口工具栏以下可操作的最大长度
    private val mMaxHeight = mScreenHeight - mOffsetHeight -
            DisplayUtil.dp2px(mContext, WindowConstants.WHITE_BOARD_TOOLBAR_HEIGHT)

    // 自定义拉幕窗口的宽
    private var mCustomWidth = 1

    // 自定义拉幕窗口的高
    private var mCustomHeight = 1

    /**
     * Stored values are used as pixels, with no density scaling.
     */
    fun updateCustomSize(width: Int = 0, height: Int = 0) {
        mCustomWidth = width
        mCustomHeight = height
        NLog.d(TAG, "updateCustomSize mCustomWidth: $mCustomWidth, mCustomHeight: $mCustomHeight")
    }

    fun getSize(mode: SizeMode): Pair<Int, Int> {
        return when(mode) {
            SizeMode.SMALL -> getSize(SMALL_SIZE)
            SizeMode.MIDDLE -> getSize(MIDDLE_SIZE)
            SizeMode.LARGE -> getSize(LARGE_SIZE)
            SizeMode.FULL -> getFullSize()
            SizeMode.CUSTOM -> getCustomSize()
        }
    }

    /**
     * Landscape content keeps the given width and derives height with no clamping. Otherwise
     * height is kept and width derived; a too-narrow width is raised to the minimum with height
     * scaled up and uncapped, or a too-tall height is lowered to the maximum with width scaled
     * down. Zero divisors switch to multiplication.
     */
    private fun getCustomSize(width: Int = mCustomWidth, height: Int = mCustomHeight): Pair<Int, Int> {
        var w: Int
        var h: Int
        if (mWidth > mHeight) {
            w = width
            h = if (mWidth == 0) {
                mHeight * width
            } else {
                mHeight * width / mWidth
            }
        } else {
            h = height
            w = if (mHeight == 0) {
                mWidth * h
            } else {
                mWidth * h / mHeight
            }

            if (w < mMinWidth) {
                h = if (w == 0) {
                    mMinWidth * h
                } else {
                    mMinWidth * h / w
                }
                w = mMinWidth
            } else if (h > mMaxHeight) {
                w = if (h == 0) {
                    mMaxHeight * w
                } else {
                    mMaxHeight * w / h
                }
                h = mMaxHeight
            }
        }
        NLog.d(TAG, "getCustomSize w: $w, h: $h, mWidth: ${mWidth}, width: $width, " +
                "mHeight: ${mHeight}, height: $height, " +
                "mScreenWidth: ${mScreenWidth}, mScreenHeight: ${mScreenHeight}, mOffsetHeight: $mOffsetHeight")
        return Pair(w, h)
    }

    /**
     * Example at density 2.0 with no offsets: content 1080x1920 at SMALL gives size 480 and width
     * 1080*480/1920 = 270. That is below the 480 minimum, so height becomes 480*480/270 = 853,
     * capped by the max height, and width becomes 480. Landscape 1920x1080 at MIDDLE gives
     * 960x540.
     */
    private fun getSize(srcSize: Int): Pair<Int, Int> {
        val useSize = (srcSize * mDensity).roundToInt()
        var width: Int
        var height: Int
        if (mWidth > mHeight) {
            width = useSize - mOffsetWidth
            height = if (mWidth == 0) {
                mHeight * width
            } else {
                mHeight * width / mWidth
            }
        } else {
            height = useSize - mOffsetHeight
            width = if (mHeight == 0) {
                mWidth * height
            } else {
                mWidth * height / mHeight
            }
            if (width < mMinWidth) {
                height = if (width == 0) {
                    mMinWidth * height
                } else {
                    mMinWidth * height / width
                }
                height = min(mMaxHeight, height)
                width = mMinWidth
            } else if (height > mMaxHeight) {
                width = if (height == 0) {
                    mMaxHeight * width
                } else {
                    mMaxHeight * width / height
                }
                height = mMaxHeight
                width = min(mScreenWidth, width)
            }
        }
        NLog.d(TAG, "getSize mWidth: ${mWidth}, width: $width, " +
                "mHeight: ${mHeight}, height: $height, " +
                "mScreenWidth: ${mScreenWidth}, mScreenHeight: ${mScreenHeight}, " +
                "mOffsetHeight: $mOffsetHeight")
        return Pair(width, height)
    }

    /**
     * Raw screen size; offsets and the toolbar are not subtracted.
     */
    private fun getFullSize(): Pair<Int, Int> {
        return Pair(mScreenWidth, mScreenHeight)
    }
}
