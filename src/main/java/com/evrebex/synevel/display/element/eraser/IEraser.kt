/*
 * Defines an eraser shape: its size, how to draw its cursor, and the region swept when it moves
 * from one point to another.
 */
package com.evrebex.synevel.display.element.eraser

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Region
import com.evrebex.synevel.display.extension.ContentOffset

interface IEraser {

    // 宽度
    fun getWidth(): Int

    // 高度
    fun getHeight(): Int

    // 渲染形状
    fun render(canvas: Canvas)

    // 获取擦除轨迹所覆盖的区域
    fun getTrajectoryRegion(contentOffset: ContentOffset,
                            contentScale: Float,
                            lastP: PointF,
                            currentP: PointF): Region
}
