/*
 * Cuts ink strokes where the eraser has passed and reports which strokes to drop and which pieces
 * to add. eraseElement keeps only strokes whose bounds meet the eraser region's bounding box and
 * hands each to splitInkForApproximate. That method walks the stroke's points, asks isPointErased
 * whether each one is covered, and starts a new piece at every erased run. isPointErased maps the
 * point to screen space and queries the board's eraser bitmap engine. approximate bisects toward
 * the erased edge so that the ends of each piece land close to the boundary.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.utils.toRectF
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

/**
 * 描述: Native橡皮擦算法
 *
 */
class NativeEraseAlgorithm(
    val mxBoard: MXBoard
) : IEraseAlgorithm {
    /**
     * Scratch buffers that isPointErased overwrites on every check, so no value in them lasts
     * between calls.
     */
    private val mTempPointArray = floatArrayOf(-1f, -1f)
    private val mTempPoint = Point()
    override fun eraseElement(
        eraserRegion: Region,
        inkElementList: List<AbsBaseEraseState.InkElementWithIndex>,
        onAddElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit,
        onRemoveElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit
    ): Pair<List<AbsBaseEraseState.InkElementWithIndex>?, List<AbsBaseEraseState.InkElementWithIndex>?> {
        //计算橡皮擦区域矩形
        val dirtyRect = eraserRegion.bounds.toRectF()
        if (dirtyRect.isEmpty) {
            //矩形区域为空，无需处理
            return null to null
        }
        val startTimestamp = System.currentTimeMillis()
        NLog.d(TAG, "splitShapes, start, rect = $dirtyRect")

        val removeElements = ArrayList<AbsBaseEraseState.InkElementWithIndex>()
        val addElements = ArrayList<AbsBaseEraseState.InkElementWithIndex>()
        var insertIndex: Int

        val inkElementsSize = inkElementList.size
        for (k in 0 until inkElementsSize) {
            // Shifts the stroke's original index by the net growth from earlier splits. For
            // example, index 3 after one earlier stroke was removed and replaced by two pieces
            // gives 3 + 2 - 1 = 4.
            insertIndex = inkElementList[k].index + addElements.size - removeElements.size
            val inkElement = inkElementList[k].inkElement

            val splitInkElements = ArrayList<InkElement<*>>()
            var steel: Boolean
            //只处理与擦除的区域有交集的笔迹
            if (RectF.intersects(dirtyRect, inkElement.getBounds())) {
                // True when at least one point is erased. The list then holds the surviving
                // pieces, which can be empty if the whole stroke was erased.
                steel = splitInkForApproximate(inkElement, splitInkElements)
                NLog.d(
                    TAG,
                    "splitShapes, needRemove = $steel, size = ${splitInkElements.size}"
                )
                // A stroke whose bounds overlap but has no erased point is left untouched, and
                // nothing is added for it.
                if (steel) {
                    //需要删除该笔迹
                    onRemoveElement(inkElementList[k])
                    removeElements.add(inkElementList[k])
                }
                //添加切割后的笔迹
                if (splitInkElements.isNotEmpty()) {
                    for (j in splitInkElements.indices) {
                        // Pieces take consecutive indexes from insertIndex, such as 4 and 5 for
                        // two pieces.
                        val elementWithIndex = AbsBaseEraseState.InkElementWithIndex(
                            splitInkElements[j],
                            index = insertIndex + j
                        )
                        onAddElement(elementWithIndex)
                        addElements.add(elementWithIndex)
                    }
                    splitInkElements.clear()
                }
            }
        }

        NLog.d(
            TAG,
            "splitShapes, end, use time = ${System.currentTimeMillis() - startTimestamp}"
        )

        // Only an empty eraser box gives a null pair; when no stroke is cut, both lists are
        // returned empty.
        return removeElements to addElements
    }

    /**
     * 擦除前：
     *
     * . . . . . .
     * ###############
     * . . . . . .
     *
     *
     * 擦除后：
     *
     * . . . . . .
     * #######   ###
     * . . . . . .
     */
    private fun splitInkForApproximate(
        inkElement: InkElement<*>,
        newInkList: ArrayList<InkElement<*>>
    ): Boolean {
        val startTimestamp = System.currentTimeMillis()
        NLog.d(TAG, "splitInkForApproximate, start")
        // Collects the current run of kept points; it is replaced by a fresh element each time a
        // run is closed.
        var newInk = createInkElement(inkElement)
        // point is the latest kept point and lastPoint the latest erased one; both are needed to
        // bisect at a boundary.
        var point: MXPoint? = null
        var lastPoint: MXPoint? = null
        val lastSourceEndPoint: MXPoint = inkElement.sourceLastPoint
        var hasInsidePoint = false //点和线相交为true
        val inkPoints: List<MXPoint> = inkElement.points
        val size = inkPoints.size
        for (i in 0 until size) {
            val p = inkPoints[i].clone()
            val erased: Boolean = isPointErased(p.x, p.y)
            if (erased) {
                hasInsidePoint = true
                lastPoint = p
                //将一条线从中间分段
                if (newInk.points.isNotEmpty() && point != null) {
                    val endPoint = approximate(point, lastPoint)
                    newInk.points.add(endPoint)
                    newInkList.add(newInk)
                    newInk.sourceLastPoint = lastSourceEndPoint
                    newInk.isHasEraser = true
                    newInk.rebuildPath()
                    newInk = createInkElement(inkElement)
                }
            } else {
                point = p
                // The first kept point after an erased one gets a start point approximated from
                // that erased point. For points A kept, B erased, C kept, the pieces are [A,
                // approx(A,B)] and [approx(C,B), C].
                if (newInk.points.isEmpty() && lastPoint != null) {
                    val firstPoint = approximate(point, lastPoint)
                    newInk.points.add(firstPoint)
                }
                newInk.points.add(p)
            }
        }
        NLog.d(
            TAG,
            "splitInkForApproximate, end, hasInsidePoint = ${hasInsidePoint}, newInk.points.size = ${newInk.points}, use time = ${System.currentTimeMillis() - startTimestamp}"
        )

        // No point was erased, so the stroke stays whole and the caller removes nothing.
        if (!hasInsidePoint) {
            //线和矩形无相交区域
            newInkList.clear()
            return false
        } else {
            // Adds the trailing run after the last erased point, if there is one.
            if (newInk.points.isNotEmpty()) {
                //lastPoint在矩形外面
                newInk.sourceLastPoint = lastSourceEndPoint
                newInk.isHasEraser = true
                newInk.rebuildPath()
                newInkList.add(newInk)
            }
        }
        return true
    }

    private fun isPointErased(x: Float, y: Float): Boolean {
        // screen 坐标
        mTempPointArray[0] = x
        mTempPointArray[1] = y
        // The eraser engine works in screen pixels, so the canvas point is mapped with the slide's
        // content offset and scale.
        TransformUtil.canvasToScreenCoordinatesMapPoints(
            mTempPointArray,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )
        // Sets the point's x and y, truncating toward zero.
        mTempPoint[mTempPointArray[0].toInt()] = mTempPointArray[1].toInt()
        return mxBoard.eraserBitmapEngine.isErased(mTempPoint)
    }

    private fun approximate(holdPoint: MXPoint, removePoint: MXPoint): MXPoint {
        var startTimestamp = System.currentTimeMillis()
        NLog.d(TAG, "approximate, start")
        var holdP = MXPoint(holdPoint.x, holdPoint.y, holdPoint.pressure)
        var removeP = MXPoint(removePoint.x, removePoint.y, removePoint.pressure)
        var count = 0
        val n = 5 //近似次数
        // Each step halves the gap, keeping the kept side unerased. After 5 steps the gap is 1/32
        // of the original, so a gap from x=0 to x=32 ends 1 unit wide.
        do {
            val x = (holdP.x + removeP.x) / 2
            val y = (holdP.y + removeP.y) / 2
            val pressure = (holdP.pressure + removeP.pressure) / 2
            if (isPointErased(x, y)) { // 点被擦除了
                removeP.x = x
                removeP.y = y
                removeP.pressure = pressure
            } else {
                holdP.x = x
                holdP.y = y
                holdP.pressure = pressure
            }
            count++
        } while (count < n)
        NLog.d(TAG, "approximate, end, use time = ${System.currentTimeMillis() - startTimestamp}")

        return holdP
    }

    /**
     * Every piece is a PencilInkElement whatever the source type, with the source's thickness,
     * colour and containers copied over.
     */
    private fun createInkElement(inkElement: InkElement<*>): PencilInkElement {
        return PencilInkElement(mxBoard.context).apply {
            strokeThickness = inkElement.strokeThickness
            strokeColor = inkElement.strokeColor
            container = inkElement.container
            inkContainer = inkElement.inkContainer
        }
    }

    companion object {
        private const val TAG = "NativeEraseHelper"
        // 近似次数
        private const val APPROXIMATE_TIME = 5
    }

}
