/*
 * Defines the start, step and end calls a roam processor receives, plus the shared roamContent
 * step that folds a gesture matrix into the current slide's content offset and scale and then
 * invalidates the content view.
 */
package com.evrebex.synevel.business.roam

import android.graphics.Matrix
import android.view.ViewGroup
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.ContentOffset

abstract class IRoamProcessor(private val mxBoard: MXBoard) {

    /**
     * 开始漫游
     */
    abstract fun transformStart()

    /**
     * 正在漫游，此方法会被频繁调用
     * @param matrix 来自用户手势
     */
    abstract fun transforming(matrix: Matrix)

    /**
     * 结束漫游
     * @param matrix 来自用户手势
     */
    abstract fun transformEnd(matrix: Matrix)

    /**
     * 实现了具体的设置矩阵以及变换画布的逻辑
     * @param contentOffset 偏移量
     * @param contentScale 缩放值
     * @param matrix 漫游上一次缩放过程中产生的变换矩阵，包含了缩放和平移信息
     */
    fun roamContent(contentOffset: ContentOffset, contentScale: Float, matrix: Matrix = Matrix()) {
        // 通过变换矩阵直接更新slide的偏移和缩放信息
        val mapPoints = floatArrayOf(contentOffset.x, contentOffset.y)
        // Mapping the offset as a point applies both the gesture's scale and its translation:
        // scale 2 about the origin plus a move of (10,0) turns (100,50) into (210,100).
        matrix.mapPoints(mapPoints)
        contentOffset.x = mapPoints[0]
        contentOffset.y = mapPoints[1]
        mxBoard.slidesManager.setSlideContentOffset(contentOffset = contentOffset)

        // 这里更新一下变换后的缩放系数
        val floatArray = FloatArray(9)
        val matrix1 = matrix
        // 只获取xy轴的缩放
        matrix1.getValues(floatArray)
        val matrixArr = FloatArray(9)
        val matrix3 = Matrix()
        matrix3.postScale(floatArray[0], floatArray[4])
        matrix3.postScale(contentScale, contentScale)
        matrix3.getValues(matrixArr)
        mxBoard.slidesManager.setSlideContentScale(contentScale = matrixArr[0])

        val contentView = mxBoard.boardView.contentView

        // Only a ViewGroup content view is invalidated; postInvalidate may be called from any
        // thread.
        if (contentView !is ViewGroup) {
            return
        }
        contentView.postInvalidate()
    }


}
