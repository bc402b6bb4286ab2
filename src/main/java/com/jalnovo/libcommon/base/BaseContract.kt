/*
 * Defines a presenter and view pair: a presenter starts with a view and can be stopped, and a view
 * binds its presenter and returns itself as an Android View.
 */
package com.jalnovo.libcommon.base

import android.view.View

/**
 * 描述: Base约定类
 */
interface BaseContract {

    interface BasePresenter<in V : BaseView<*, *>> {
        /**
         * 开始
         */
        fun start(view: V)

        /**
         * 暂停(停止)
         */
        fun stop()
    }

    interface BaseView<in P, out V : View> {
        /**
         * 绑定Presenter
         */
        fun start(presenter: P)

        /**
         * 转View类型
         */
        fun asView(): V
    }
}
