/*
 * Computes a window's new bounds while a pinch or drag gesture resizes and moves it. onStart
 * records the window and content rectangles and the margins between them. Each onContinue adds the
 * gesture step to a matrix, maps the original content rectangle through it and keeps its aspect
 * ratio. It clamps the content width to a minimum and the height to a maximum, then shifts the
 * window back inside the screen width and the maximum height. onEnd clears the gesture state, and
 * onContinue returns null until onStart is called again.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.display.utils.MatrixUtil
import com.jalnovo.window.common.SizeManager
import com.jalnovo.window.select.TransformBean
import kotlin.math.max
import kotlin.math.roundToInt

class Transform constructor(private val mContext: Context) {

    /**
     * Accumulates every translate and scale since onStart; reset in onStart and onEnd.
     */
    private val mTempMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    /**
     * Clamping limits: the minimum window width and maximum height come from SizeManager, and the
     * maximum width is the screen width.
     */
    private val mMinWidth = SizeManager.getMinWidth(mContext)
    private val mMaxWidth = DisplayUtil.getScreenWidth(mContext)
    private val mMaxHeight = SizeManager.getMaxHeight(mContext)

    /**
     * 是否开始变换
     * */
    private var mIsStart = false

    /**
     * 内容区域边距Offset
     * */
    private var mContentOffsetW = 0
    /**
     * W and H are the total width and height the window adds around its content; Top and Left are
     * the content's inset from the window's top-left corner.
     */
    private var mContentOffsetH = 0
    private var mContentOffsetTop = 0
    private var mContentOffsetLeft = 0

    /**
     * 是否已经达到窗口的最小值
     * */
    private var mIsEnterMixLimit = false

    /**
     * 是否到了达到窗口的最大值
     * */
    private var mIsEnterMaxLimit = false

    private val mSrcBounds: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }
    /**
     * The content rectangle at onStart; the matrix maps this original, not the previous result, on
     * each step.
     */
    private val mSrcContentBounds: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }
    /**
     * Holds the rectangle last returned by onContinue and is emptied on start and end.
     */
    private val mLastBounds: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    /**
     * 获取限定区域内大小
     * */
    fun getLimitBounds(bounds: RectF, offsetW: Int, offsetH: Int): RectF {

        /*调整坐标取值范围，防止越界*/
        var left = bounds.left - offsetW / 2f
        // Moves the rect left so its grown right edge fits. With mMaxWidth 1080, left 900, width
        // 200 and offsetW 40, left becomes 880, overflows by 40 and ends at 840.
        if (left + bounds.width() + offsetW - mMaxWidth > 0) {
            left -= left + bounds.width() + offsetW - mMaxWidth
        }
        // A rect wider than the screen keeps left at 0 and overflows to the right.
        left = max(0f, left)

        var top = bounds.top - offsetH / 2f
        if (top + bounds.height() + offsetH - mMaxHeight > 0) {
            top -= (top + bounds.height() + offsetH) - mMaxHeight
        }
        top = max(0f, top)

        /*调整大小范围，防止越界*/
        var targetWidth = bounds.width() + offsetW.toFloat()
        var targetHeight = bounds.height() + offsetH.toFloat()
        // Height and width are capped here. The other side is rescaled to keep the aspect ratio.
        if (targetHeight > mMaxHeight) {
            targetHeight = mMaxHeight.toFloat()
            // Both caps keep the aspect ratio. For 400x800 with mMaxHeight 600, the result is
            // 300x600. The width check runs second, so it wins if both overflow.
            targetWidth = targetHeight * bounds.width() / bounds.height()
        }
        if (targetWidth > mMaxWidth) {
            targetWidth = mMaxWidth.toFloat()
            targetHeight = targetWidth * bounds.height() / bounds.width()
        }

        // The position was worked out from the unclamped size, so a capped rect keeps that left
        // and top.
        return RectF(left, top, left + targetWidth, top + targetHeight)
    }

    /**
     * 根据指定大小和中心点获取可以到达后的位置
     * */
    fun getTargetLocation(bounds: RectF, x: Float, y: Float): PointF {
        // An x or y exactly equal to Float.MIN_VALUE means no point: that axis is centred in the
        // maximum area. Otherwise the point becomes the rect's centre. With mMaxWidth 1080, width
        // 400 and x 1000, left starts at 800, overflows by 120 and becomes 680.
        val width = bounds.width()
        val height = bounds.height()

        /*以当前中心为原点放大或缩小，故坐标为中心点到大小的一半处*/
        var left = if (x == Float.MIN_VALUE) (mMaxWidth - width) / 2 else x - width / 2
        /*左上角位置尝试放大,防止越界*/
        if ((left + width - mMaxWidth) > 0) {
            left -= left + width - mMaxWidth
        }
        left = Math.max(0f, left)

        var top = if (y == Float.MIN_VALUE) (mMaxHeight - height) / 2 else y - height / 2
        /*左上角位置尝试增大,防止越界*/
        if (top + height - mMaxHeight > 0) {
            top -= top + height - mMaxHeight
        }
        top = Math.max(0f, top)

        return PointF(left, top)
    }

    fun onStart(bounds: RectF, contentBounds: RectF) {
        mIsStart = true
        mIsEnterMixLimit = false
        mIsEnterMaxLimit = false
        // Margins are rounded to whole pixels once and reused for every step of the gesture.
        mContentOffsetW = (bounds.width() - contentBounds.width()).roundToInt()
        mContentOffsetH = (bounds.height() - contentBounds.height()).roundToInt()
        mContentOffsetTop = (contentBounds.top - bounds.top).roundToInt()
        mContentOffsetLeft = (contentBounds.left - bounds.left).roundToInt()
        mTempMatrix.reset()
        mSrcBounds.set(bounds)
        mSrcContentBounds.set(contentBounds)
        mLastBounds.setEmpty()
    }

    /**
     * Returns the full window rectangle, margins included, or null when no gesture is active.
     */
    fun onContinue(bean: TransformBean): RectF? {
        if (!mIsStart) {
            return null
        }

        val translationX = bean.translationX
        val translationY = bean.translationY
        // postTranslate adds to what is already in the matrix, so bean translation is treated as a
        // per-step delta.
        mTempMatrix.postTranslate(translationX, translationY)

        /*重置“已经达到最大/最小值”的状态值*/
        if (mIsEnterMaxLimit) {
            // A hit limit is released only by a step in the opposite direction: the max limit by
            // shrinking (factor < 1), the min limit by growing (factor > 1).
            if (bean.scaleFactor < 1) {
                mIsEnterMaxLimit = false
            }
        }
        if (mIsEnterMixLimit) {
            if (bean.scaleFactor > 1) {
                mIsEnterMixLimit = false
            }
        }

        /*计算缩放*/
        val scaleFactor = bean.scaleFactor
        // While either limit is set, the scale is skipped and only translation applies.
        if (!mIsEnterMixLimit && !mIsEnterMaxLimit && scaleFactor != 1f) {
            val focusX = bean.pivotX
            val focusY = bean.pivotY
            mTempMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
        }

        val contentBounds = RectF()
        // Maps the original content rect through everything accumulated so far.
        mTempMatrix.mapRect(contentBounds, mSrcContentBounds)

        /*区域大小*/
        var newWidth: Float
        var newHeight: Float

        /**
         * 由于韦度不可开小于最小值,高度不可大于最大值
         * offsetSize... 偏移的大小
         * */
        var offsetSize = 0f

        /*窗口左上角位置（内容位置减去边距）*/
        var left = contentBounds.left - mContentOffsetLeft
        // The window corner is the mapped content corner minus the content's inset.
        var top = contentBounds.top - mContentOffsetTop

        /*若没有缩放*/
        if (!isHasScale()) {
            /*当前区域大小*/
            newWidth = mSrcContentBounds.width()
            newHeight = mSrcContentBounds.height()
        } else {/*如果是有缩放*/
            // Size follows the longer original side and derives the other by ratio. Content
            // 600x400 mapped to width 900 gives 900x600.
            val borderWidth = mSrcContentBounds.width()
            val borderHeight = mSrcContentBounds.height()
            /*获取当前区域大小*/
            if (borderWidth > borderHeight) {
                newWidth = contentBounds.width()
                newHeight = borderHeight * newWidth / borderWidth
            } else {
                newHeight = contentBounds.height()
                newWidth = borderWidth * newHeight / borderHeight
            }

            /*判断是否突破最小限制*/
            if (newWidth < mMinWidth - mContentOffsetW) {
                // The minimum applies to content width, so the margin is subtracted. With
                // mMinWidth 300, offsetW 20 and width 250, it becomes 280 and offsetSize is 30.
                val tempW = (mMinWidth - mContentOffsetW).toFloat()
                offsetSize = tempW - newWidth
                newWidth.let {
                    newWidth = tempW
                    newHeight = newWidth * borderHeight / borderWidth
                }
                mIsEnterMixLimit = true
            }

            /*判断是否突破最大限制*/
            if (newHeight > mMaxHeight - mContentOffsetH) {
                // Height capped at mMaxHeight less the margin, width rescaled by ratio. offsetSize
                // becomes the width change, negative when shrinking, and the window is pinned to
                // the top.
                val tempH = (mMaxHeight - mContentOffsetH).toFloat()
                tempH.let {
                    newHeight = tempH
                    val tempW = newHeight * borderWidth / borderHeight
                    offsetSize = tempW - newWidth
                    newWidth = tempW
                }
                mIsEnterMaxLimit = true
                top = 0f
            }
        }

        /*offsetSize 不为0且方向为1时向左移动*/
        if (offsetSize != 0f && bean.direction == 1) {
            // With direction 1, left moves by the width change, so the right edge stays where it
            // was when a limit alters the width.
            left -= offsetSize
        }

        /*进行位移补偿，避免越界*/
        /*X轴补偿*/
        val offsetX = left + newWidth + mContentOffsetW - mMaxWidth
        // Amount by which the window's right edge, content plus margins, passes the screen width.
        if (offsetX > 0) {
            left -= offsetX
        }

        /*Y轴补偿(最大边界），高度一直开到最大了也不能移动*/
        val offsetY = contentBounds.top + newHeight + (mContentOffsetH - mContentOffsetTop) - mMaxHeight
        // Bottom edge is measured from the mapped content top plus the margin below the content.
        if (offsetY > 0) {
            top -= offsetY
        }

        /*边界补偿（左右），超过左边的取0，不能超出0*/
        if (left < 0) {
            // Clamped after the shifts, so an over-wide window stays at 0 and overflows right.
            left = 0f
        }

        /*边界补偿（上下），超过顶边的取0，不能超出0*/
        if (top < 0) {
            top = 0f
        }

        // Reuses the mapped rect to hold the final window bounds, margins added back.
        contentBounds.set(left, top, left + newWidth + mContentOffsetW, top + newHeight + mContentOffsetH)

        mLastBounds.set(contentBounds)
        return contentBounds
    }

    fun onEnd() {
        // Margins and source rects stay as they were; only the gesture flags, the matrix and the
        // last result are cleared.
        mIsStart = false
        mIsEnterMixLimit = false
        mIsEnterMaxLimit = false
        mTempMatrix.reset()
        mLastBounds.setEmpty()
    }

    fun isTransform() = mIsStart

    /*是否已经缩放*/
    fun isHasScale(): Boolean {
        // True when either axis scale in the accumulated matrix differs from exactly 1.
        if (MatrixUtil.getMatrixScaleX(mTempMatrix) != 1f || MatrixUtil.getMatrixScaleY(mTempMatrix) != 1f) {
            return true
        }
        return false
    }

    /*是否已经偏移*/
    fun isHasTranslate(): Boolean {
        // True when the accumulated matrix holds any non-zero translation on either axis.
        if (MatrixUtil.getMatrixTranslateX(mTempMatrix) != 0f || MatrixUtil.getMatrixTranslateY(mTempMatrix) != 0f) {
            return true
        }
        return false
    }
}
