/*
 * Computes pixel sizes for document pages: a thumbnail fitted into a fixed box, a grid layout for
 * the preview bar, and the on-screen content size. Each dp constant is multiplied by the display
 * density read at construction and then rounded. mWidth and mHeight set the thumbnail's aspect
 * ratio, while getPreviewSize and getContentSize take their own width and height. No method
 * changes state, so calls can come in any order.
 */
package com.jalnovo.document.ui.base

import android.content.Context
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.roundToInt

class SizeManager(private val mContext: Context, private val mWidth: Int, private val mHeight: Int) {

    companion object {
        private const val TAG = "SizeManager"

        private const val THUMBNAIL_WIDTH = 61.333332f
        private const val THUMBNAIL_HEIGHT = 34.666668f

        private const val PREVIEW_WIDTH = 106.666664f
        private const val PREVIEW_HEIGHT = 60
        private const val PREVIEW_ITEM_SPACE = 10.666667f
        private const val PREVIEW_INDEX_HEIGHT = 12.0f
    }

    private var mDensity: Float = mContext.resources.displayMetrics.density
    /**
     * Screen size is read once here, and getContentSize and isFullScreen keep using these values.
     */
    private val mScreenWidth: Int = DisplayUtil.getScreenWidth(mContext)
    private val mScreenHeight: Int = DisplayUtil.getScreenHeight(mContext)

    /**
     * 获取缩略图的大小
     */
    fun getThumbnailSize(): Pair<Int, Int> {
        val warpWidth = (mDensity * THUMBNAIL_WIDTH).roundToInt()
        val warpHeight = (mDensity * THUMBNAIL_HEIGHT).roundToInt()

        val w: Int
        val h: Int
        // If the box is relatively wider than the page, the height is pinned and the width
        // follows; otherwise the reverse. At density 3 the box is 184x104 (ratio 1.77), so a
        // 1000x1000 page gives h = 104 and w = 1000*104/1000 = 104.
        if (warpWidth / warpHeight.toFloat() >= mWidth / mHeight.toFloat()) {
            h = warpHeight
            w = mWidth * h / mHeight
        } else {
            w = warpWidth
            h = mHeight * w / mWidth
        }

        NLog.d(TAG, "getThumbnailSize ========> w: $w, h: $h")
        return Pair(w, h)
    }

    /**
     *  获取预览拦大小集合
     *
     *  @return
     *  0：左边边距之一
     *  1：item 间距
     *  2：右边边距之一，和0一样的值
     *  3：item 的宽
     *  4：item 的高
     *  5：预览 item 条目之间的间距
     *  6：IndexTextView 的高度
     *  7：每一栏的，按照平均算好的个数
     */
    fun getPreviewSize(width: Int, height: Int): IntArray {
        val previewIndexHeight = (mDensity * PREVIEW_INDEX_HEIGHT).roundToInt()
        val previewWidth = (mDensity * PREVIEW_WIDTH).roundToInt()
        // At density 3 with width 1080 and height 1920, the index height is 36, the item width 320
        // and the space 32. The item height is 320*1920/1080 = 568, plus 36, which gives 604. That
        // makes 1080/352 = 3 columns with 1080-960-64 = 56 left over, so 28 goes on each side.
        val previewHeight = (previewWidth * height / width) + previewIndexHeight
        val previewItemSpace = (mDensity * PREVIEW_ITEM_SPACE).roundToInt()

        val columnSize = width / (previewWidth + previewItemSpace)
        // Columns are counted with one space per item, but the edge is what remains after n items
        // and only n-1 gaps.
        val edge = width - previewWidth * columnSize - previewItemSpace * (columnSize - 1)
        val horizontalEdgeSize = edge / 2

        NLog.d(TAG, "width: $width, height: $height, previewWidth: $previewWidth, previewHeight: $previewHeight," +
                " previewItemSpace: $previewItemSpace, horizontalEdgeSize: $horizontalEdgeSize, columnSize: $columnSize")
        return intArrayOf(
            horizontalEdgeSize, previewItemSpace, horizontalEdgeSize,
            previewWidth, previewHeight, previewItemSpace,
            previewIndexHeight, columnSize
        )
    }

    /**
     *  获取文档的尺寸，这里在做文档尺寸的拉伸或者缩小
     *
     *  @param width 文档原始的宽
     *  @param height 文档原始的高
     *
     *  @return 宽、高
     */
    fun getContentSize(width: Int, height: Int): Pair<Int, Int> {
        val w: Int
        val h: Int
        // This is the same test as isFullScreen. If either side reaches the screen, the code pins
        // the screen's shorter side and keeps the page ratio. For example, on a 2340x1080
        // landscape screen a 3000x1500 page becomes h = 1080 and w = 2160.
        if (width >= mScreenWidth || height >= mScreenHeight) {
            // 长或者宽超出屏幕时，按屏幕的长边方向进行缩放
            if (mScreenWidth > mScreenHeight) {
                h = mScreenHeight
                w = width * h / height
            } else {
                w = mScreenWidth
                h = height * w / width
            }
        } else {
            // 未超出屏幕时保持原始尺寸
            w = width
            h = height
        }
        return Pair(w, h)
    }

    /**
     *  是否需要全屏
     */
    fun isFullScreen(width: Int, height: Int): Boolean = width >= mScreenWidth || height >= mScreenHeight
}
