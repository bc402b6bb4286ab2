package com.evrebex.synevel.business.select.algorithm

import android.graphics.Path
import android.graphics.RectF
import com.evrebex.synevel.business.select.listener.OnSelectListener
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView

/**
 * Holds one selection. Each select call reports the result to onSelectListener. reset clears the
 * selection, and release also drops the listener.
 */
interface ISelectAlgorithm {

    /**
     * Called with the elements selected so far, at the start of a gesture, during moves and at the
     * end.
     */
    var onSelectListener: OnSelectListener?

    /**
     * 选取元素集合
     * @return 被选取的元素集合。
     */
    fun getSelectElements(): List<ElementView<*>>

    /**
     * 选取元素集合的外参Rect
     * @return 被选取元素外参Rect
     */
    fun getBounds(): RectF?

    /**
     * 初始化活动
     */
    fun init()

    /**
     * 选取位于x,y的元素
     * @param x 选中元素的 x 值
     * @param y 选中元素的 y 值
     */
    fun select(x: Float, y: Float)

    /**
     * 选取集合元素。设置选中集合中未被锁定的元素
     * @param elements 需要设置选中的元素集合
     */
    fun select(elements: List<ElementView<*>>)

    /**
     * 选取path内部的元素
     * @param action 选取时的 ACTION。MotionEvent.ACTION_DOWN、MotionEvent.ACTION_MOVE、MotionEvent.ACTION_UP
     * @param path 选取的 Path。
     * @param points 用户触摸 Path 的轨迹点集合。
     */
    fun select(action: Int, path: Path, points: ArrayList<MXPoint>)

    /**
     * 重置选框状态
     */
    fun reset()

    /**
     * 释放所有操作对象
     */
    fun release()

}
