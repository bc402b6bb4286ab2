package com.evrebex.synevel.display.element.select

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * 将所有的可选择的元素统一抽象为该接口
 *
 */
public interface ISelectable {

    // 获取元素的选中边界
    fun getBounds(): RectF

    // 元素选择框画完后的回调
    fun onSelect(
        matrix: Matrix,
        state: TransformState = TransformState.CONTINUE_STATE,
        direction: TransformDirection? = null,
    )

    // 退出选择状态的回调
    fun exitSelect(finalMatrix: Matrix)

    // 与框选轨迹进行冲突计算
    fun getSelectRelation(path: Path): PathRelation

    // 获取矫正后的元素显示位置
    fun tryGetFixDisplayLocation(x: Float, y: Float, width: Int, height: Int): PointF
}
