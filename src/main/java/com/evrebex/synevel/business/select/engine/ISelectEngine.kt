package com.evrebex.synevel.business.select.engine

import android.view.MotionEvent
import com.evrebex.synevel.business.select.algorithm.ISelectAlgorithm
import com.evrebex.synevel.business.select.gesture.BaseGestureDetector

/**
 * 选择引擎接口，定义选择引擎的相关能力
 */
interface ISelectEngine {

    /**
     * 触摸事件
     * @param event 触摸事件
     * @return 是否处理事件，false时将由外层视图处理该事件
     */
    fun onTouch(event: MotionEvent): Boolean

    /**
     * 初始化
     */
    fun init()

    /**
     * 释放
     */
    fun release()

    /**
     * 重置
     */
    fun reset(isForceResetBoxView: Boolean = false)

    /**
     * 选择算法
     */
    var selectAlgorithm: ISelectAlgorithm

    /**
     * 手势检测器
     */
    fun getGestureDetector(): BaseGestureDetector

    /**
     * 可取消的
     */
    var cancelable: ICancelable?
}
