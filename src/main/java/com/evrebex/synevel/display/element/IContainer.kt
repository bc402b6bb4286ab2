/*
 * Defines a container that owns a set of element views and is told when elements join or leave it.
 * bind and unbind keep two things in step, the container's boundElements set and each element's
 * container back-reference, and then pass the change to onBind or onUnbind, which implementations
 * supply. Each change carries a Type code for the operation and an optional ContainerBean.
 * restoreBinding re-links elements without firing those callbacks. The three expand methods are
 * the start, continue and end steps of a pinch scaling gesture. containerBean and
 * lastContainerBean hold the current and the previous style.
 */
package com.evrebex.synevel.display.element

import android.graphics.PointF
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 一个容器可以容纳多个元素
 */
interface IContainer {

    // 绑定元素的类型
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class Type {
        /**
         * The annotation has SOURCE retention, so it only marks parameters for tools. The codes
         * are plain Ints, and any Int is accepted at runtime.
         */
        companion object {
            // 未知类型
            const val TYPE_UNKNOWN = -1

            // 直接添加元素
            const val TYPE_ADD = 0

            // 橡皮擦容器
            const val TYPE_ERASER = 1

            // 选择器
            const val TYPE_SELECT = 2

            // 元素移动操作
            const val TYPE_MOVE = 3

            // 复制操作
            const val TYPE_COPY = 4

            // 撤销操作
            const val TYPE_UNDO = 5

            // 重做操作
            const val TYPE_REDO = 6
        }
    }

    /**
     * 获取容器的ID
     */
    val id: String

    /**
     * 绑定的元素集合
     */
    var boundElements: MutableSet<ElementView<*>>

    /**
     * 点[pointF]是否在容器中
     * @param excludeEdge 是否排除容器边缘的点
     * @return 是否在容器中
     */
    fun isContain(pointF: PointF, excludeEdge: Boolean = false): Boolean

    /**
     * 元素视图通过双指缩放而变大或变小
     * @param pointerId 其中一只手指的ID
     * @param x 其中一只手指的x坐标
     * @param y 其中一只手指的y坐标
     */
    fun startExpand(pointerId: Int = -1, x: Float = -1f, y: Float = -1f, vararg elements: ElementView<*>)

    /**
     * 元素视图通过双指缩放在继续变大或变小
     */
    fun continueExpand(pointerId: Int = -1, x: Float = -1f, y: Float = -1f, vararg elements: ElementView<*>)

    /**
     * 元素视图通过双指缩放结束
     */
    fun endExpand(pointerId: Int = -1, x: Float = -1f, y: Float = -1f, vararg elements: ElementView<*>)

    /**
     * 容器绑定元素
     */
    fun bind(x: Float = -1f, y: Float = -1f, elements: Array<ElementView<*>>, type: Int = Type.TYPE_UNKNOWN,
             bean: ContainerBean? = null) {
        // An empty array returns before anything changes, so onBind is never called with an empty
        // list.
        if (elements.isEmpty()) return
        // boundElements is a set, so binding an element that is already bound leaves it there
        // once.
        boundElements.addAll(elements)
        for (element in elements) {
            // The back-reference is set after the set is updated, so both sides agree before
            // onBind runs.
            element.container = this
        }
        // Implementations receive only the elements passed in this call, not the whole bound set.
        onBind(elements.toList(), type, bean)
    }

    /**
     * 容器解绑元素
     */
    fun unbind(x: Float = -1f, y: Float = -1f, elements: Array<ElementView<*>>, type: Int = Type.TYPE_UNKNOWN,
               bean: ContainerBean? = null, callback: (() -> Unit)? = null) {
        // Unlike bind, there is no empty check here, so onUnbind runs even when no elements were
        // given.
        boundElements.removeAll(elements)
        for (element in elements) {
            // Clearing the back-reference happens even for elements that were not in this
            // container's set.
            element.container = null
        }
        // The optional callback is handed to onUnbind as is. When it runs is up to the
        // implementation.
        onUnbind(elements.toList(), type, bean, callback)
    }

    /**
     * 当绑定元素成功时回调, 由子类实现
     */
    fun onBind(elements: List<ElementView<*>>, type: Int = Type.TYPE_UNKNOWN, bean: ContainerBean? = null)

    /**
     * 当解绑元素成功时回调, 由子类实现
     */
    fun onUnbind(elements: List<ElementView<*>>, type: Int = Type.TYPE_UNKNOWN, bean: ContainerBean? = null,
                 callback: (() -> Unit)? = null)

    /**
     * 恢复绑定元素
     */
    fun restoreBinding(vararg elements: ElementView<*>) {
        boundElements.addAll(elements)
        // The loop walks the whole bound set, not just the passed elements, so every bound
        // element's container is reset to this one.
        for (element in boundElements) {
            boundElements.add(element)
            element.container = this
        }
    }


    /**
     * 容器的背景颜色
     */
    var containerBackground: Int

    /**
     * 当前容器的样式信息
     */
    var containerBean: ContainerBean

    /**
     * 上一个容器的样式信息
     */
    var lastContainerBean: ContainerBean
}
