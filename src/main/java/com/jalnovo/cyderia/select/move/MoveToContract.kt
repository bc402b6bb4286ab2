/*
 * Pairs a view, which is initialised with a board and later released, with a presenter that loads
 * beans, reports them through optional failure and success callbacks, and moves elements to a
 * slide.
 */
package com.jalnovo.cyderia.select.move

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.jalnovo.cyderia.common.base.BasePresenter

interface MoveToContract {
    interface View {
        fun release()

        fun init(mxBoard: MXBoard)
    }

    interface Presenter<T> : BasePresenter<View> {
        fun init()

        fun getBeans(): ArrayList<T>

        fun notifyGetData(onFail: ((msg: String) -> Unit)?, onSuccess: ((beans: ArrayList<T>) -> Unit)?)

        fun moveToSlide(id: String, index: Int, elements: List<ElementView<*>>)
    }
}
