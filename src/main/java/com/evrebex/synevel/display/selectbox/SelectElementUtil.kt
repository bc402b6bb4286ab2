/*
 * Classifies a selection of element views and computes the screen-space rectangle that encloses
 * them. isSingleTypeElement is the check the others build on: it decides whether the selection
 * counts as one element or as one container with its children, and isNeedRotateBounds and
 * tryFindContainerElementFromContainers both depend on its answer. getElementBounds then either
 * uses the found container's bounds directly or unions each element's bounds, rotated according to
 * the element's kind. In both cases the bounds are mapped from canvas to screen coordinates with
 * the slide's parent scale and offset. tryGetMapBounds separately maps one element's bounds
 * through an outside matrix.
 */
package com.evrebex.synevel.display.selectbox

import android.graphics.Matrix
import android.graphics.RectF
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.TransformUtil

object SelectElementUtil {
    private const val TAG = "SelectElementUtil"

    /**
     * 判断所有元素中是否包含某个类型的元素
     */
    fun isContainElement(
        clazz: Class<out IElement<*>>,
        elements: List<ElementView<*>>,
    ): Boolean {
        for (element in elements) {
            // The match is on the exact runtime class, so a subclass of clazz does not count.
            if (element.javaClass == clazz) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否包含某个类型的元素，并且是单一类型的元素
     */
    fun isContainSingleTypeElement(
        clazz: Class<out IElement<*>>,
        elements: List<ElementView<*>>,
    ): Boolean {
        return if (isSingleTypeElement(elements)) {
            isContainElement(clazz, elements)
        } else {
            false
        }
    }

    /**
     * 判断是否是相同类型的元素
     */
    fun isSameElement(
        clazz: Class<out IElement<*>>,
        elements: List<ElementView<*>>,
    ): Boolean {
        for (element in elements) {
            // 没有父节点的元素不参与判断
            if (element.parent == null) {
                continue
            }
            if (element.javaClass != clazz) {
                return false
            }
        }
        // An empty list, or one in which no element has a parent, returns true.
        return true
    }

    /**
     * 判断是否是同种类型的单个元素
     * 只有一个元素，或者有多个元素但只有一个元素的Container为空
     */
    fun isSingleTypeElement(elements: List<ElementView<*>>): Boolean {
        // Counts parented elements that have no container; elements without a parent are skipped,
        // as in isSameElement.
        var nullContainerCount = 0
        for (element in elements) {
            if (element.parent == null) {
                continue
            }
            if (element.container == null) {
                nullContainerCount++
            }
        }

        // Example: three elements with exactly one null container give true, a single element
        // gives true whatever its container is, and an empty list gives false.
        return elements.size == 1 || (elements.size > 1 && nullContainerCount == 1)
    }

    /**
     * 是否需要使用旋转后的边界进行绘制
     * 单一类型时，只有单个笔记元素需要；非单一类型时都需要
     */
    fun isNeedRotateBounds(elements: MutableList<ElementView<*>>): Boolean {
        // A selection that is not single-type always needs rotated bounds.
        if (isSingleTypeElement(elements)) {
            // 单一容器但包含多个元素时，不需要旋转后的边界
            if (elements.size > 1) {
                return false
            }
            // 单个元素时，只有笔记元素需要旋转后的边界
            if (!isContainSingleTypeElement(PencilInkElement::class.java, elements)) {
                return false
            }
        }
        return true
    }

    /**
     * 查找唯一的容器节点
     * container是可能没有值的
     */
    fun findContainerElementFromContainers(elements: MutableList<ElementView<*>>): ElementView<*> {
        // The list must not be empty, because the first element is returned when no container is
        // found.
        return tryFindContainerElementFromContainers(elements) ?: elements[0]
    }

    /**
     * 获取这些元素所点组成的最大矩形区域
     *
     * @param isForceRotate 是否强制使用旋转角度计算区域。
     */
    fun getElementBounds(
        elements: MutableList<ElementView<*>>,
        isForceRotate: Boolean = false,
    ): RectF {
        val bounds = RectF()
        // An empty list yields an empty RectF.
        if (elements.isNullOrEmpty()) {
            return bounds
        }

        // Every element is mapped using the first element's slide, so they are all taken to share
        // it; a null slide throws.
        val slide =
            elements.first().slide ?: throw IllegalArgumentException(
                "getElementBounds: 请检测element id是否重复，导致添加失败，slide为空"
            )
        val contentScale = slide.getParentContentScale()
        val contentOffset = slide.getParentContentOffset()

        // 是否需要使用旋转后的边界矩形数据
        val isNeedRotateBounds: Boolean = isNeedRotateBounds(elements)

        // 如果是只有一个节点，并且自己就是容器节点，那么bounds就是容器节点的bounds
        if (!isNeedRotateBounds && !isForceRotate) {
            val containerElement = tryFindContainerElementFromContainers(elements)
            if (containerElement != null) {
                val pts = containerElement.getBounds()
                TransformUtil.canvasToScreenCoordinatesMapRect(pts, contentOffset, contentScale)
                bounds.union(pts)
                return bounds
            }
        }

        for (element in elements) {
            val src = element.getBounds()
            var pts: RectF? = null
            // Each kind of element is rotated about a different pivot before its axis-aligned box
            // is taken.
            if (isForceRotate || isNeedRotateBounds) {
                if (element is PencilInkElement) {
                    pts = RectF(src)
                } else if (element is PictureElement) {
                    val rotateMatrix = Matrix()
                    rotateMatrix.setRotate(element.rotation, src.left, src.top)
                    pts = RectF()
                    rotateMatrix.mapRect(pts, src)
                } else {
                    // Other elements rotate about their centre, so a 100x50 rect at 90 degrees
                    // becomes a 50x100 box around the same centre.
                    val rotateMatrix = Matrix()
                    rotateMatrix.setRotate(element.rotation, src.centerX(), src.centerY())
                    pts = RectF()
                    rotateMatrix.mapRect(pts, src)
                }
            } else {
                pts = RectF(src)
            }
            TransformUtil.canvasToScreenCoordinatesMapRect(pts, contentOffset, contentScale)
            // Bounds are mapped to screen space before the union, so the result is in screen
            // coordinates.
            bounds.union(pts)
        }
        return bounds
    }

    /**
     * 尝试查找容器节点，如果找不到，则返回null
     */
    fun tryFindContainerElementFromContainers(elements: MutableList<ElementView<*>>): ElementView<*>? {
        // Only single-type selections can have a container; the first element with a null
        // container is returned, whether or not it has a parent.
        if (!isSingleTypeElement(elements)) {
            return null
        }
        for (element in elements) {
            if (element.container == null) {
                return element
            }
        }

        return null
    }

    /**
     * 尝试获取经过变换后的矩形区域。
     *
     * TODO: 当前仅支持旋转角度，如果需要支持矩阵所有特性的话，需要重新返回一个4个坐标点的值，不能再采用RectF的表示，后面需要拓展。
     */
    fun tryGetMapBounds(matrix: Matrix, element: ElementView<*>): RectF {
        val bound = element.getBounds()
        // Pictures, ink elements and an identity matrix keep their raw bounds.
        if (matrix.isIdentity || element is PictureElement || element is PencilInkElement) {
            return bound
        }
        // When the matrix rotates, the corners and centre are rotated by the element's own
        // rotation about its pivot and mapped through the matrix. They are then un-rotated about
        // the mapped centre by the total angle, so a RectF can hold them.
        val transformRotation = MatrixUtil.getMatrixAngle(matrix)
        if (transformRotation != 0f) {
            // src holds the top-left corner, the bottom-right corner and the centre as x,y pairs.
            val src = FloatArray(6)
            src[0] = bound.left
            src[1] = bound.top
            src[2] = bound.left + bound.width()
            src[3] = bound.top + bound.height()
            src[4] = bound.left + bound.width() / 2
            src[5] = bound.top + bound.height() / 2
            if (element.rotation != 0f) {
                val viewMatrix = Matrix()
                viewMatrix.setRotate(
                    element.rotation, bound.left + element.pivotX, bound.top + element.pivotY
                )
                viewMatrix.mapPoints(src)
            }
            matrix.mapPoints(src)
            val target = getPositionFromStartToCenter(
                src, src[4], src[5], element.rotation + transformRotation
            )
            return RectF(target[0], target[1], target[2], target[3])
        }
        // Without rotation, mapRect gives the axis-aligned box of the bounds mapped through the
        // matrix.
        val rect = RectF()
        matrix.mapRect(rect, bound)
        return rect
    }

    /**
     * Rotates every x,y pair in src by -rotate degrees around the pivot into a new array, leaving
     * src unchanged.
     */
    private fun getPositionFromStartToCenter(
        src: FloatArray,
        pivotX: Float,
        pivotY: Float,
        rotate: Float
    ): FloatArray {
        val dst = FloatArray(src.size)
        val matrix = Matrix()
        matrix.postRotate(-rotate, pivotX, pivotY)
        matrix.mapPoints(dst, src)
        return dst
    }

}
