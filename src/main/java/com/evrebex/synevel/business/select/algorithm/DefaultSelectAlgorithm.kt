/*
 * Finds which elements of the current slide a tap, a given list or a lasso path selects, keeps
 * them in mSelectElements and sets their isSelected flags. Tap and list selection reset first and
 * report once through onEndSelect. Path selection is called for each touch event and accumulates:
 * it reports start on down, progress on move and end on up. An element that belongs to a container
 * can bring the container and the container's other bound elements with it. getSelectElements
 * hands out the live list, so callers see later changes to it.
 */
package com.evrebex.synevel.business.select.algorithm

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.select.listener.OnSelectListener
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.log.NLog

class DefaultSelectAlgorithm(private val mMXBoard: MXBoard) : ISelectAlgorithm {
    companion object {
        private const val TAG = "DefaultSelectAlgorithm"
        /**
         * Pencil strokes with fewer points than this are tested with getSelectRelation, and larger
         * ones against the touch points: a 499-point stroke uses the path relation, a 500-point
         * stroke the point algorithm.
         */
        private const val MAX_POINTS_COUNT = 500
    }

    /**
     * Holds the lasso path's bounding box; it is emptied and recomputed on every path select.
     */
    private val mTempBounds: RectF by lazy(LazyThreadSafetyMode.NONE) {
        RectF()
    }

    private val mPointsIntersectsAlgorithm: PointsIntersectsAlgorithm<MXPoint> by lazy(LazyThreadSafetyMode.NONE) {
        PointsIntersectsAlgorithm()
    }

    private val mSelectElements: MutableList<ElementView<*>> = mutableListOf()

    override var onSelectListener: OnSelectListener? = null

    override fun getSelectElements(): MutableList<ElementView<*>> {
        return mSelectElements
    }

    /**
     * Unions the bounds of every selected element; elements with (0,0,10,10) and (20,5,30,15) give
     * (0,0,30,15). Returns null when nothing is selected.
     */
    override fun getBounds(): RectF? {
        checkRunOnUIThread()
        if (mSelectElements.isEmpty()) {
            return null
        }
        val bounds = RectF()
        mSelectElements.forEach { element ->
            bounds.union(element.getBounds())
        }
        return bounds
    }

    override fun init() {

    }

    /**
     * After the reset, a tap that hits nothing returns without notifying, leaving the selection
     * empty.
     */
    override fun select(x: Float, y: Float) {
        checkRunOnUIThread()
        reset()
        val selectElements = select(x, y, withInkContainer = true)
        if (selectElements.isNullOrEmpty()) {
            NLog.d(TAG, "select(x, y) select elements is null or empty, return")
            return
        }
        selectElements
            .filterNot { it.isLock }
            .forEach { element ->
                element.isSelected = true
                mSelectElements.add(element)
            }
        onSelectListener?.onEndSelect(mSelectElements)
        NLog.d(TAG, "select(x, y) select element size: ${mSelectElements.size}")
    }

    /**
     * Locked elements are skipped, and onEndSelect fires even when nothing remains.
     */
    override fun select(elements: List<ElementView<*>>) {
        checkRunOnUIThread()
        reset()
        elements.filterNot { it.isLock }
            .forEach { element ->
                element.isSelected = true
                mSelectElements.add(element)
            }
        onSelectListener?.onEndSelect(mSelectElements)
        NLog.d(TAG, "select(elements) select element size: ${mSelectElements.size}")
    }

    override fun select(action: Int, path: Path, points: ArrayList<MXPoint>) {
        checkRunOnUIThread()
        // Start and continue listeners are notified before this event is processed, so they see the
        // selection from previous events. The end listener is notified after it is processed.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                onSelectListener?.onStartSelect()
            }
            MotionEvent.ACTION_MOVE -> {
                onSelectListener?.onContinueSelect(mSelectElements)
            }
            MotionEvent.ACTION_UP -> {
            }
        }
        val startCurrentTime = System.currentTimeMillis()
        // The path's bounding box is a cheap first filter before the exact relation test for each
        // element.
        mTempBounds.setEmpty()
        path.computeBounds(mTempBounds, false)
        val currentSlide = mMXBoard.slidesManager.getSlide()
        val elementSize = currentSlide.getElementSize()
        if (elementSize > 0) {
            for (i in 0 until elementSize) {
                val element = currentSlide.getElement(i)
                // Already selected elements are skipped, so successive move events only add new
                // ones and the selection grows through the gesture.
                if (element.isLock || element.parent == null || element.isSelected || mSelectElements.contains(element)) {
                    continue
                }
                if (!isBoundIntersects(element, mTempBounds)) {
                    continue
                }
                val isPathIntersects: Boolean = if (element is PencilInkElement) {
                    if (element.points.size < MAX_POINTS_COUNT) {
                        element.getSelectRelation(path) != PathRelation.DISSOCIATE
                    } else {
                        mPointsIntersectsAlgorithm.isIntersects(points, element.points)
                    }
                } else {
                    // Pictures only join on ACTION_UP, so a lasso passing over a picture in
                    // mid-gesture does not pick it.
                    if (element is PictureElement) {
                        element.getSelectRelation(path) != PathRelation.DISSOCIATE && action == MotionEvent.ACTION_UP
                    } else {
                        element.getSelectRelation(path) != PathRelation.DISSOCIATE
                    }
                }
                if (!isPathIntersects) {
                    continue
                }
                element.isSelected = true
                mSelectElements.add(element)
                // Passing false keeps ink elements from pulling in their ink container; other
                // containers still add their bound elements.
                val tempElements = tryGetContainerElements(element, false)
                if (!tempElements.isNullOrEmpty()) {
                    mSelectElements.addAll(tempElements)
                }
            }
        }

        if (action == MotionEvent.ACTION_UP) {
            onSelectListener?.onEndSelect(mSelectElements)
        }
        // 记录运行时间
        val useTime = System.currentTimeMillis() - startCurrentTime
        NLog.d(TAG, "select(path) select element size: ${mSelectElements.size}, use time: $useTime")
    }

    /**
     * Flags are cleared before the list, since the list is the only record of which elements were
     * flagged.
     */
    override fun reset() {
        checkRunOnUIThread()
        mSelectElements.forEach { element ->
            element.isSelected = false
        }
        mSelectElements.clear()
        mTempBounds.setEmpty()
        NLog.d(TAG, "reset")
    }

    /**
     * Also drops the listener, so nothing is notified until a new one is set.
     */
    override fun release() {
        reset()
        onSelectListener = null
        NLog.d(TAG, "release")
    }

    /**
     * 选择(x, y)位置的元素
     * @param x 选取位置的x值
     * @param y 选取位置的y值
     * @param withInkContainer 是否将铅笔类型的笔划分组
     * @return 具体选定的元素列表
     */
    private fun select(
        x: Float,
        y: Float,
        withInkContainer: Boolean = false
    ): List<ElementView<*>> {
        // Takes the topmost hit and its container group, then adds the hit element if it is
        // unlocked and not already present.
        val element = trySelect(x, y)
        val elements = tryGetContainerElements(element, withInkContainer)
        if (element != null) {
            if (!element.isLock && !elements.contains(element)) {
                element.isSelected = true
                elements.add(element)
            }
        }
        return elements
    }

    /**
     * Scans from the highest index down, so the highest-index hit wins; with 3 elements it checks
     * 2, 1, 0, and an empty slide gives -1 and returns null.
     */
    private fun trySelect(x: Float, y: Float): ElementView<*>? {
        val currentSlide = mMXBoard.slidesManager.getSlide()
        val count = currentSlide.getElementSize() - 1
        if (count < 0) {
            return null
        }
        for (i in count downTo 0) {
            val element = currentSlide.getElement(i)
            if (element.isLock) {
                NLog.d(TAG, "trySelect $element isLock continues")
                continue
            }
            if (element.parent == null) {
                NLog.d(TAG, "trySelect $element not add to view tree continues")
                continue
            }
            if (element.isHit(x, y)) {
                return element
            }
        }
        return null
    }

    private fun tryGetContainerElements(
        element: ElementView<*>?,
        withInkContainer: Boolean,
    ): ArrayList<ElementView<*>> {
        val elements: ArrayList<ElementView<*>> = arrayListOf()
        if (element == null) {
            return elements
        }
        // An ink element resolves to its ink container, a container element to itself, and
        // anything else has no container.
        val container: IContainer? = when (element) {
            is InkElement -> element.inkContainer
            is IContainer -> element
            else -> null
        }
        // Ink elements expand only when withInkContainer is true. In path selection the element is
        // already flagged before this call, so the fallback below adds nothing there.
        if (withInkContainer || element !is InkElement) {
            if (container != null) {
                // The container is added only if it is itself an attached element that is not yet
                // selected.
                if (container is ElementView<*> && !container.isSelected && container.parent != null) {
                    // 将父容器添加进elements
                    elements.add(container)
                }
                container.boundElements.forEach { boundElement ->
                    if (!boundElement.isSelected && !boundElement.isLock && boundElement.parent != null) {
                        boundElement.isSelected = true
                        elements.add(boundElement)
                    } else if (mSelectElements.contains(boundElement)) {
                        // 已选中的元素移到列表末尾
                        mSelectElements.remove(boundElement)
                        mSelectElements.add(boundElement)
                    }
                }
                return elements
            }
        }
        if (!element.isSelected && element.parent != null) {
            elements.add(element)
        }
        return elements
    }

    private fun isBoundIntersects(
        element: ElementView<*>,
        bounds: RectF,
    ): Boolean {
        val elementBounds = element.getBounds()
        val tempBounds: RectF
        // Pencil strokes use their bounds as they are. Other rotated elements are rotated about
        // the pivot, taken from the bounds' top-left: a 10x20 box at the origin with pivot (5,10)
        // turned 90 degrees maps to (-5,5,15,15).
        if (element.rotation != 0f && element !is PencilInkElement) {
            val rotateMatrix = Matrix()
            rotateMatrix.setRotate(
                element.rotation,
                elementBounds.left + element.pivotX,
                elementBounds.top + element.pivotY
            )
            tempBounds = RectF()
            rotateMatrix.mapRect(tempBounds, elementBounds)
        } else {
            tempBounds = elementBounds
        }
        // RectF.intersects is strict, so boxes that only touch at an edge do not count.
        if (RectF.intersects(bounds, tempBounds)) {
            return true
        }
        return false
    }
}
