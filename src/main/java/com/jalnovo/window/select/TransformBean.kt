/*
 * Mutable transform state: translation, scale, pivot, a transformable flag and an attempted drag
 * direction. Scale starts at 1 and the other numbers at zero.
 */
package com.jalnovo.window.select

class TransformBean {

    var translationX = 0F

    var translationY = 0F

    var scaleFactor = 1F

    var pivotX = 0F

    var pivotY = 0F

    /** 是否可变换 */
    var isCanTransform: Boolean = false

    /** 尝试拖拽方向 */
    var direction: Int = DIRECTION_LEFT

    companion object {

        const val DIRECTION_LEFT = 0
        const val DIRECTION_RIGHT = 1
        const val DIRECTION_TOP = 2
        const val DIRECTION_BOTTOM = 3
    }
}
