package com.evrebex.synevel.business

import android.view.MotionEvent

/**
 * State 状态是白板设计的核心。使用 State 能比较优雅地处理各种 MotionEvent，可以比较清晰简洁地处理一些特殊情况。
 * 设计思路：
 * StateHolder 作为状态的管理者，它维护着一个 State 队列，同时 StateHolder 又是 State 的调用者，负责给 State 传递
 * MotionEvent，当 State 处理完 MotionEvent 后会调用 State.finishStateNow 通知 StateHolder，当 State 需要中止的时候
 * StateHolder 也会调用 State 的 abortState 方法，由 State 自己进行清理工作
 *
 */
interface IState {
    /**
     * Each state is bound to one board; the StateHolder that feeds it events is that board's
     * stateHolder.
     */
    val mxBoard: MXBoard
    /**
     * 当处于当前状态的时候会收到这个方法的回调
     * 返回处理结果，true代表已处理，false代表未处理。不同 MotionEvent State 有不同的处理方案。
     *
     * 当前 State 在处理完 MotionEvent 后返回的处理结果
     */
    fun onTouch(event: MotionEvent): Boolean

    /**
     * 中止当前状态，由 StateHolder 调用
     */
    fun abortState()

    /**
     * 终止当前状态，告知 StateHolder 已结束当前状态
     */
    fun finishStateNow()
}
