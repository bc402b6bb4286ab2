/*
 * Keeps a list of minimized windows with no duplicates and sets the view's visibility from it: the
 * view is shown while the list has entries and hidden once it is empty. Each add, remove or clear
 * updates the view's copy and then closes any open toolbox menu. Until start attaches a view,
 * calls only change the list.
 */
package com.jalnovo.cyderia.toolbar.v5.colltoolbox

import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.toolbar.view.WindowBean

class CollBoxToolPresent : CollBoxToolContract.Presenter {

    private var mView: CollBoxToolContract.View? = null

    private val mTools = ArrayList<WindowBean>()

    override fun start(view: CollBoxToolContract.View) {
        NLog.d(TAG, "start")
        mView = view
        if (mTools.size > 0) {
            mView?.show()
        } else {
            mView?.hide()
        }
    }

    override fun stop() {
        NLog.d(TAG, "stop")
    }

    override fun addMinimizeInfo(info: WindowBean) {
        // Uses equality, so an entry already present is ignored and the view never gets it twice.
        if (mTools.contains(info)) {
            return
        }
        mTools.add(info)
        mView?.show()
        mView?.addMinimizeInfo(info)
        mView?.hideToolBoxContent()
    }

    override fun removeMinimizeInfo(info: WindowBean) {
        mTools.remove(info)
        if (mTools.size > 0) {
            mView?.show()
        } else {
            mView?.hide()
        }
        mView?.removeMinimizeInfo(info)
        mView?.hideToolBoxContent()
    }

    override fun clearMinimizeInfo() {
        mTools.clear()
        mView?.hide()
        mView?.clearMinimizeInfo()
        mView?.hideToolBoxContent()
    }

    override fun release() {
        // Clears first so the view is hidden and emptied while it is still attached.
        clearMinimizeInfo()
        mView = null
    }

    private companion object {
        const val TAG = "CollBoxToolPresent"
    }


}
