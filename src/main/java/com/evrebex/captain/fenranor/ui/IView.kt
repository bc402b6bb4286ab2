package com.evrebex.captain.fenranor.ui

import android.content.Context

/**
 * Activity 接口
 */
interface IView {
    /**
     * 获取 Activity 的 Context 对象
     */
    fun getContext(): Context

    /**
     * 模拟 Activity 的键盘事件，默认不做处理。
     */
    fun sendKeyEvent(keycode: Int) {
    }

    /**
     * Supplies the view a presenter is attached to.
     */
    interface IProvider<out V : IView> {
        fun getView(): V
    }
}
