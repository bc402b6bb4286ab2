/*
 * Chooses where a newly inserted element appears on each slide. The first element goes at a start
 * point derived from the slide's center, and each later one is offset 40 units further down and
 * right. Three maps keyed by slide index hold the start point, the count of elements placed and an
 * up-left shift applied after overflow. When a candidate's far corner passes the slide's mapped
 * bottom-right, the start and count reset, the shift grows by 10 and the position is recomputed.
 * Callers keep keys aligned with slide positions through notifyDataChangeByRemoveSlide.
 */
package com.evrebex.synevel.business.slide

import android.graphics.PointF
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

/**
 * 计算插入元素的位置
 * 插入规则
 * 1、当前页如果没有元素，那么插入的元素位置为视图中心点
 * 2、当前页已经有元素了，以第一次插入的元素的位置为起点，依次向右下方的偏移量 OFFSET
 * 3、当前位置溢出屏幕之后，就从第 2 步中的起点重新开始偏移，起点每次向左上方移动 10
 */
class ElementDisplayLocation(private val mMXBoard: MXBoard) {
    /**
     * Start point for each slide, computed lazily and dropped on overflow or reset so that it is
     * recalculated.
     */
    private val mStartLocationMap = hashMapOf<Int, PointF>()
    private val mSlideElementCountMap = hashMapOf<Int, Int>()
    /**
     * Accumulated up-left shift for each slide, growing by 10 on each overflow and subtracted from
     * every offset.
     */
    private val mSlideExceedScreenStartOffset = hashMapOf<Int, Int>()



    // 获取插入元素的偏移位置
    fun getDisplayLocation(displayWidth: Int, displayHeight: Int, slideIndex: Int = mMXBoard.slidesManager.currentIndex): PointF {
        tryCalculateStartLocation(displayWidth, displayHeight, slideIndex)

        // The count is bumped before the overflow check, and an overflow zeroes it so the retry
        // places the element at index 0. Example: with a start of (500,300) and two earlier
        // elements, the offset is 80 and the result is (580,380). After one overflow the shift is
        // 10, so the next element lands at (490,290).
        val offsetNum = mSlideElementCountMap[slideIndex] ?: 0
        mSlideElementCountMap[slideIndex] = offsetNum + 1

        var offset = offsetNum * OFFSET
        mStartLocationMap[slideIndex]?.let { startLocation ->
            mSlideExceedScreenStartOffset[slideIndex]?.let { startOffsetX ->
                offset -= startOffsetX
            }
            val x = startLocation.x + offset
            val y = startLocation.y + offset

            NLog.d(TAG, "getDisplayLocation ========> x: $x, y:$y")
            // The far corner is tested, so an element of displayWidth by displayHeight must fit
            // entirely inside the slide's mapped bottom-right.
            if (isExceedScreen(x + displayWidth, y + displayHeight)) {
                // 已经溢出屏幕，重置到起点后重新计算
                resetToFirstLocation(slideIndex)
                mSlideExceedScreenStartOffset[slideIndex] = (mSlideExceedScreenStartOffset[slideIndex] ?: 0) + 10
                NLog.d(TAG, "start offset x: ${mSlideExceedScreenStartOffset[slideIndex]}")
                return getDisplayLocation(displayWidth, displayHeight, slideIndex)
            }
            return PointF(x, y)
        }

        return PointF(offset.toFloat(), offset.toFloat())
    }

    /**
     * Shifts later slides' entries down one index so keys keep matching slide positions. The
     * highest key in each map bounds the shift.
     */
    fun notifyDataChangeByRemoveSlide(slideIndex: Int) {
        // Each map copies entry i+1 into i, from slideIndex through its highest key. Start points
        // and shifts with no successor are removed, while counts become 0. Example: with starts on
        // slides 0, 1 and 2, removing slide 1 moves slide 2's point to key 1 and deletes key 2.
        mSlideElementCountMap.remove(slideIndex)

        var maxSlide = 0
        mStartLocationMap.keys.maxOrNull().let { maxSlide = it ?: 0 }
        if (slideIndex <= maxSlide) {
            for (i in slideIndex until maxSlide + 1) {
                mStartLocationMap[i + 1]?.let { nextLocation ->
                    mStartLocationMap[i] = nextLocation
                } ?: run {
                    mStartLocationMap.remove(i)
                }
                if (i == maxSlide) {
                    break
                }
            }
        }
        mSlideElementCountMap.keys.maxOrNull().let { maxSlide = it ?: 0 }
        if (slideIndex <= maxSlide) {
            for (i in slideIndex until maxSlide + 1) {
                mSlideElementCountMap[i] = mSlideElementCountMap[i + 1] ?: 0
                if (i == maxSlide) {
                    break
                }
            }
        }
        mSlideExceedScreenStartOffset.keys.maxOrNull().let { maxSlide = it ?: 0 }
        if (slideIndex <= maxSlide) {
            for (i in slideIndex until maxSlide + 1) {
                mSlideExceedScreenStartOffset[i + 1]?.let { nextOffset ->
                    mSlideExceedScreenStartOffset[i] = nextOffset
                } ?: run {
                    mSlideExceedScreenStartOffset.remove(i)
                }
            }
        }
    }

    fun reset(slideIndex: Int = mMXBoard.slidesManager.currentIndex) {
        mStartLocationMap.remove(slideIndex)
        // The start is removed rather than zeroed, so the next insertion recomputes it from the
        // slide's center.
        mSlideElementCountMap[slideIndex] = 0
        mSlideExceedScreenStartOffset[slideIndex] = 0
    }

    fun clear() {
        mStartLocationMap.clear()
        mSlideElementCountMap.clear()
        mSlideExceedScreenStartOffset.clear()
    }

    /**
     * 屏幕坐标转画布坐标
     */
    fun transformScreenToSlide(point: PointF, displayWidth: Int, displayHeight: Int): PointF {
        val contentOffset: ContentOffset = mMXBoard.slidesManager.getSlideContentOffsetByClone()
        val contentScale = mMXBoard.slidesManager.getSlideContentScale()
        // The point is moved up and left by half the display size times the content scale, then
        // mapped with the slide's current offset and scale.
        val result = floatArrayOf(point.x - (displayWidth * contentScale * 0.5F), point.y - (displayHeight * contentScale * 0.5F))
        TransformUtil.screenToCanvasCoordinatesMapPoints(result, contentOffset, contentScale)
        return PointF(result[0], result[1])
    }


    private fun tryCalculateStartLocation(displayWidth: Int, displayHeight: Int, slideIndex: Int = mMXBoard.slidesManager.currentIndex) {
        val location = mStartLocationMap[slideIndex]
        NLog.d(TAG, "tryCalculateStartLocation ========> startLocation: $location")
        if (location != null) {
            return
        }

        // Uses half the slide's width and height, ignoring its x and y, and caches the mapped
        // result until a reset or overflow removes it.
        val slideWidth = mMXBoard.slidesManager.getSlide().width
        val slideHeight = mMXBoard.slidesManager.getSlide().height
        val x = slideWidth * 0.5f
        val y = slideHeight * 0.5f
        val result = transformScreenToSlide(PointF(x, y), displayWidth, displayHeight)
        mStartLocationMap[slideIndex] = PointF(result.x, result.y)
    }

    private fun isExceedScreen(x: Float, y: Float): Boolean {
        val slide = mMXBoard.slidesManager.getSlide()
        val transX = slide.x + slide.width
        val transY = slide.y + slide.height

        val contentOffset = mMXBoard.slidesManager.getSlideContentOffsetByClone()
        val contentScale = mMXBoard.slidesManager.getSlideContentScale()
        val mapPoint = floatArrayOf(transX, transY)
        // The bottom-right corner goes through the same mapping as the insertion points, so both
        // sides of the comparison share one coordinate space.
        TransformUtil.screenToCanvasCoordinatesMapPoints(mapPoint, contentOffset, contentScale)
        val screenTransX = mapPoint[0]
        val screenTransY = mapPoint[1]

        NLog.d(TAG, "transform later transX: $transX -> $screenTransX transY: $transY -> $screenTransY")

        return x > screenTransX || y > screenTransY
    }

    private fun resetToFirstLocation(index: Int = mMXBoard.slidesManager.currentIndex) {
        mStartLocationMap.remove(index)
        mSlideElementCountMap[index] = 0
    }

    companion object {
        private const val TAG = "ElementDisplayLocation"

        private const val OFFSET = 40
    }
}
