/*
 * The pivot arrives as two coordinates, while each transform phase receives the whole
 * TransformBean.
 */
package com.jalnovo.window.select

/**
 * 窗口的缩放、平移：变换中心与开始、继续、结束
 */
interface OnTransformListener {
    fun onPivotChange(pivotX: Float, pivotY: Float)
    fun onStartTransform(bean: TransformBean)
    fun onContinueTransform(bean: TransformBean)
    fun onEndTransform(bean: TransformBean)
}
