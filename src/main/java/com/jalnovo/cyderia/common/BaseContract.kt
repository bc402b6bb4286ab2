/*
 * View–presenter contract: views expose their Android View, and each side is started with the
 * other.
 */
package com.jalnovo.cyderia.common

import android.view.View

interface BaseContract {
    interface BaseView<T, V: View> {
        fun asView(): V
        fun start(presenter: T)
    }

    interface BasePresenter<T: BaseView<*, *>> {

        fun start(view: T)
        fun stop()
    }
}
