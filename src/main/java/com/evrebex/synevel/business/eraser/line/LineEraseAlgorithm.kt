/*
 * Erases whole pencil strokes: it finds every pencil stroke whose outline touches the eraser area
 * and reports it for removal. The eraser region arrives in screen coordinates and is mapped into
 * canvas space using the slide's current content offset and scale. Each candidate then gets a
 * cheap bounding-box test before an exact path intersection. Hits go to the removal callback and
 * into the first list of the result; the second list is always empty, and the add callback is
 * never called.
 */
package com.evrebex.synevel.business.eraser.line

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.IEraseAlgorithm
import com.evrebex.synevel.business.utils.toRectF
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

/**
 * Holds the board only to read the slide's content offset and scale for coordinate mapping.
 */
class LineEraseAlgorithm(val mxBoard: MXBoard) : IEraseAlgorithm {

    companion object {
        private const val TAG = "LineEraseAlgorithm"
    }

    override fun eraseElement(
        eraserRegion: Region,
        inkElementList: List<AbsBaseEraseState.InkElementWithIndex>,
        onAddElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit,
        onRemoveElement: (AbsBaseEraseState.InkElementWithIndex) -> Unit
    ): Pair<List<AbsBaseEraseState.InkElementWithIndex>, List<AbsBaseEraseState.InkElementWithIndex>> {

        NLog.d(TAG, "===== start inkElementList.size: ${inkElementList.size}======")
        // An empty region can hit nothing, so both result lists come back empty without any
        // element being checked.
        if (eraserRegion.isEmpty) {
            NLog.i(TAG, "eraserRegion.isEmpty")
            return Pair(arrayListOf(), arrayListOf())
        }
        val startCurrentTime = System.currentTimeMillis()

        val erasedList = mutableListOf<AbsBaseEraseState.InkElementWithIndex>()

        // The rectangle feeds the quick overlap filter and the path feeds the exact test. Both
        // must be mapped with the same offset and scale, or the two tests would disagree.
        val eraserRectF = eraserRegion.bounds.toRectF()
        val eraserPath = eraserRegion.boundaryPath

        TransformUtil.screenToCanvasCoordinatesMapRect(
            eraserRectF,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )

        TransformUtil.screenToCanvasCoordinatesMapPath(
            eraserPath,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )

        inkElementList.forEach { inkElementWithIndex ->

            if (inkElementWithIndex.inkElement is PencilInkElement) {

                val inkElement = inkElementWithIndex.inkElement
                val inkRectF = inkElement.getBounds()

                // Strokes whose bounding boxes do not overlap the eraser's cannot have
                // intersecting paths, so the costly Path.op only runs on strokes near the eraser.
                if (RectF.intersects(inkRectF, eraserRectF)) {

                    val currentTime = System.currentTimeMillis()

                    val path = Path()
                    // Any non-empty overlap between the eraser outline and the stroke path,
                    // however small, counts as a hit and removes the entire stroke.
                    path.op(eraserPath, inkElement.path, Path.Op.INTERSECT)

                    NLog.d(TAG, "path op use: ${System.currentTimeMillis() - currentTime}")

                    if (!path.isEmpty) {
                        // 有交集，擦除
                        NLog.d(TAG, "onRemoveElement!!!")
                        onRemoveElement(inkElementWithIndex)

                        erasedList.add(inkElementWithIndex)
                    }
                }

            }

        }

        NLog.d(TAG, "===== end use: ${System.currentTimeMillis() - startCurrentTime} =====")

        return Pair(erasedList, arrayListOf())
    }

}
