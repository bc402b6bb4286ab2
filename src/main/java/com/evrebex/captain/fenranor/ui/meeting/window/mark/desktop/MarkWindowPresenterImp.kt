/*
 * A presenter that moves the MarkEngine's mark view into the window on bind and takes it out on
 * unbind. mMarkInfo.shareReady records whether the view is currently placed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop

import android.content.Context
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.MarkEngine

class MarkWindowPresenterImp constructor(private val mContext: Context,
                                         private val mMarkInfo: MarkInfo) : ReactivePresenter<IMarkWindowView>() {
    override fun onBind(view: IMarkWindowView) {
        AppLogger.verboseWithTag(TAG, "MarkWindowPresenterImp onBind")
        // The !! throws if the engine has no mark view when the presenter binds.
        val markView = MarkEngine.INSTANCE.getMarkView()!!
        view.showMarkView(markView)
        mMarkInfo.shareReady = true
    }

    override fun onUnbind(view: IMarkWindowView) {
        AppLogger.verboseWithTag(TAG, "MarkWindowPresenterImp onUnbind")
        val engine = MarkEngine.INSTANCE
        // The reference is read before detachMarkView, so the view can still be removed from the
        // window afterwards.
        val markView = engine.getMarkView()
        engine.notifyStateChanged()
        engine.detachMarkView()
        view.hideMarkView(markView!!)
        mMarkInfo.shareReady = false
    }

    companion object {
        private const val TAG = "MarkWindowPresenterImp"
    }
}
