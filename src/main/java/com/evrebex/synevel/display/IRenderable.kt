package com.evrebex.synevel.display

import android.graphics.Canvas
import android.graphics.Rect

/**
 * @description 有渲染功能的接口
 */
interface IRenderable {

    /**
     * 通过传入Canvas对象，对View进行渲染
     * @param canvas 渲染用的Canvas对象
     *
     * @return 返回规定了渲染的区域范围
     */
    fun onRender(canvas: Canvas): Rect
}
