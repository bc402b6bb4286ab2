/*
 * Toolbar exit button. A click on the unselected button logs an analytics event and checks the
 * host activity's collaboration manager. While collaborating, it shows the collaboration SDK's
 * exit dialog, which can lead into tryExit; otherwise it calls tryExit directly. tryExit asks the
 * presenter to exit and, when refused, opens the exit menu fragment through the board presenter. A
 * click on the selected button hides all menus and deselects it. start must be called to connect
 * the board presenter and register for content changes.
 */
package com.jalnovo.cyderia.toolbar.v6.exit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.menu.v6.exit.ExitWhiteBoardFragmentV6

class ExitToolBarView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr), ExitToolBarViewContract {
    /**
     * Null until start; until then the ?. calls on it do nothing.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null

    /**
     * Created on first use, so start and tryExit share the one instance registered for content
     * changes.
     */
    private val mPresenter: ExitToolBarContract.Presenter by lazy { ExitToolBarPresenter(this) }
    /**
     * One fragment instance is reused on every refused exit; NONE does no locking, so access is
     * expected from one thread.
     */
    private val mExitWhiteBoardFragment by lazy(LazyThreadSafetyMode.NONE) { ExitWhiteBoardFragmentV6() }

    companion object {
        private const val TAG = "ExitToolBarView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.v6_layout_exit_toolbar, this)
        findViewById<TextView>(R.id.tvToolExit).setOnClickListener {
            // Selected means an earlier tryExit already ran; this click closes the menus instead
            // of exiting again.
            if (it.isSelected) {
                mBoardPresenter?.hideAllMenu()
                it.isSelected = false
            } else {
                AnalyzeProxy.onEvent("whiteboard_click_exit")
                val collManager = getCollManager(this)
                // A host other than CydeRiaActivity yields no manager and goes straight to
                // tryExit.
                if (collManager?.isCollaborating() == true) {
                    showInCollaborationTipsView()
                } else {
                    tryExit()
                }
            }
        }
    }

    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        mPresenter.start(presenter.mxBoard)
    }

    fun clearSelectToolButton() {
        findViewById<TextView>(R.id.tvToolExit).isSelected = false
    }

    private fun getActivityFromView(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun getCollManager(view: View): CollaborationManager? {
        // A null activity fails the is check, so the result is null and the click goes to tryExit.
        return getActivityFromView(view).let {
            if (it is CydeRiaActivity) {
                it.getToolBoardView().collManager
            } else {
                null
            }
        }
    }

    private fun showInCollaborationTipsView() {
        // Looks up the service by route; if it is absent or of another type, as? yields null and
        // no dialog appears.
        val collaborationSDK = ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK
        if (collaborationSDK == null) {
            NLog.e(TAG, "showInCollaborationTipsView: collaborationSDK == null")
        }
        // The first callback clears the button's selection; the trailing one proceeds to tryExit.
        collaborationSDK?.showCollaboratingExitDialog(context, {
            findViewById<TextView>(R.id.tvToolExit).isSelected = false
        }) {
            tryExit()
        }
    }

    private fun tryExit() {
        val success = mPresenter.exitWhiteBoard()
        if (!success) {
            // A refused exit (unsaved content, saving allowed) opens the exit menu fragment under
            // the exitMenu id.
            mBoardPresenter?.handleToolBarBtnSelect(R.id.exitMenu, mExitWhiteBoardFragment)
        }
        // Set even after a successful exit, so the next click takes the hide-menus branch.
        findViewById<TextView>(R.id.tvToolExit).isSelected = true
    }
}
