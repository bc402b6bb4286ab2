/*
 * Groups ink strokes into a container whose area, rectF, is the union of the bounds of its bound
 * ink elements, and links each such stroke back through its inkContainer field. bind and unbind
 * keep boundElements, rectF and those back-references in step. isContain tests a touch point
 * against rectF grown by a fixed margin, so a stroke written near existing ink can join it.
 */
package com.evrebex.synevel.display.element.ink

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.utils.ViewUtil
import java.util.UUID
import kotlin.reflect.KClass

/**
 * @Description 承担了 ElementContainer 绑定的功能(限于墨水)
 */
class InkContainer(
    private val mContext: Context,
    // 关联唯一id
    override val id: String = UUID.randomUUID().toString(),
    // 关联正在书写的控件
    val touchType: KClass<*>? = null,
    // 绑定的笔迹集合
    override var boundElements: MutableSet<ElementView<*>> = mutableSetOf(),
    override var containerBackground: Int = Color.TRANSPARENT
) : IContainer {
    // 当前Container所在区域
    val rectF = RectF()

    // 书写笔迹时，输入点采样范围弹性，即从原区域外围扩展该距离后对用户写入点进行采样
    private val mDistanceForInkContainer = ViewUtil.dpToPx(mContext, 60f)


    /**
     * Assigning a bean replays its bound and unbound lists onto the strokes' back-references
     * through notifyChange; rectF and boundElements are left as they are.
     */
    override var containerBean: ContainerBean = ContainerBean()
        set(value) {
            field = value
            notifyChange(value)
        }

    override var lastContainerBean: ContainerBean = ContainerBean()

    override fun restoreBinding(vararg elements: ElementView<*>) {
        super.restoreBinding(*elements)
    }

    /**
     * @description: 绑定元素
     */
    override fun bind(
        x: Float,
        y: Float,
        elements: Array<ElementView<*>>,
        type: Int,
        bean: ContainerBean?
    ) {
        // Every element joins boundElements, but only InkElement instances widen rectF and point
        // back here. RectF.union adopts the other rect outright while rectF is empty, so the first
        // stroke sets the area and later ones only grow it.
        if (elements.isEmpty()) return
        // 被绑定笔迹设置所属容器
        boundElements.addAll(elements)
        elements.forEach {
            if ((it as? InkElement<*>) != null) {
                rectF.union(it.getBounds())
                it.inkContainer = this
            }
        }
    }

    /**
     * @description: 取消绑定元素
     */
    override fun unbind(
        x: Float,
        y: Float,
        elements: Array<ElementView<*>>,
        type: Int,
        bean: ContainerBean?,
        callback: (() -> Unit)?
    ) {
        if (elements.isEmpty()) return
        // 被解绑笔迹置空所属容器
        elements.forEach {
            if ((it as? InkElement<*>) != null) {
                it.inkContainer = null
                boundElements.remove(it)
            }
        }
        // The area cannot be shrunk step by step, so it is cleared and rebuilt from the remaining
        // ink; if none is left, rectF stays empty and isContain rejects every point.
        rectF.setEmpty()
        boundElements.forEach {
            if ((it as? InkElement<*>) != null) {
                rectF.union(it.getBounds())
            }
        }
    }

    /**
     * @description: 判断点是否落到该容器里面
     */
    override fun isContain(pointF: PointF, excludeEdge: Boolean): Boolean {
        // Left and top edges are inclusive, right and bottom exclusive: with a margin of m pixels,
        // a rect spanning 100..200 accepts x from 100 − m up to but not including 200 + m.
        // excludeEdge is not consulted.
        var drawBound = RectF(rectF)
        val left = drawBound.left - mDistanceForInkContainer
        val right = drawBound.right + mDistanceForInkContainer
        val top = drawBound.top - mDistanceForInkContainer
        val bottom = drawBound.bottom + mDistanceForInkContainer
        drawBound = RectF(left, top, right, bottom)
        return !rectF.isEmpty
                && pointF.x >= drawBound.left && pointF.x < +drawBound.right
                && pointF.y >= drawBound.top && pointF.y < +drawBound.bottom
    }

    override fun onBind(elements: List<ElementView<*>>, type: Int, bean: ContainerBean?) {
    }

    override fun onUnbind(
        elements: List<ElementView<*>>,
        type: Int,
        bean: ContainerBean?,
        callback: (() -> Unit)?
    ) {
    }

    override fun startExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {

    }

    override fun continueExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ) {

    }

    override fun endExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {

    }

    /**
     * Unbound entries are cleared before bound ones are set, so an element listed in both ends up
     * pointing at this container; only PencilInkElement entries are affected.
     */
    private fun notifyChange(containerBean: ContainerBean) {
        // 解绑笔迹
        containerBean.unboundElements.forEach {
            (it as? PencilInkElement)?.inkContainer = null
        }
        // 绑定笔迹
        containerBean.boundElements.forEach {
            (it as? PencilInkElement)?.inkContainer = this
        }
    }
}
