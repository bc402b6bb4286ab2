/*
 * Plain mutable holder of a container's position, integer size, rotation pivot and two
 * element-view lists, bound and unbound, both starting empty.
 */
package com.evrebex.synevel.display.undoredo.bean

import com.evrebex.synevel.display.element.ElementView

/**
 * 容器的基础类
 */
open class ContainerBean {
    /**
     * 位置参考点
     */
    var x = 0f
    var y = 0f

    /**
     * 容器宽度，容器高度
     */
    var width = 0
    var height = 0

    /**
     * 旋转轴中心
     */
    var pivotX = 0f
    var pivotY = 0f

    /**
     * 绑定元素
     */
    var boundElements = emptyList<ElementView<*>>()

    /**
     * 非绑定元素
     */
    var unboundElements = emptyList<ElementView<*>>()
}
