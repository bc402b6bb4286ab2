/*
 * Keeps the view attached between start and stop and forwards release, add and clear calls to it;
 * any call made while no view is attached does nothing.
 */
package com.jalnovo.cyderia.toolbar.v5.extwindow

import com.jalnovo.cyderia.toolbar.view.WindowBean

/**
 * 放大缩小悬浮菜单 presenter
 */
class ExtensionPresenter : ExtensionContract.Presenter {

    private var mView : ExtensionContract.View? = null

    override fun start(view: ExtensionContract.View) {
        mView = view
    }

    /**
     * Only detaches the view, so release must be called before stop for the view's own release to
     * run.
     */
    override fun stop() {
        mView = null
    }

    override fun release() {
        mView?.run {
            release()
        }
    }
    override fun notifyAddItem(info: WindowBean) {
        mView?.run {
            notifyAddItem(info)
        }
    }

    override fun notifyClearItem() {
        mView?.run {
            notifyClearItem()
        }
    }
}
