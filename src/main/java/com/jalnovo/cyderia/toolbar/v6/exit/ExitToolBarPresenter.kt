/*
 * Decides whether the whiteboard may close right away. start registers this presenter with the
 * board's content-change manager. Any change that the manager reports as needing a save clears the
 * shared NewestFileSaveState flag. exitWhiteBoard reads the save config and that flag, closes the
 * host activity when saving is off or the newest file is saved, and otherwise returns false. start
 * must run before exitWhiteBoard can see unsaved edits.
 */
package com.jalnovo.cyderia.toolbar.v6.exit

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState

/**
 * 功能：退出Presenter
 *
 */
class ExitToolBarPresenter constructor(val view: ExitToolBarViewContract) : ContentChangedManager.OnContentChangedListener, ExitToolBarContract.Presenter {

    companion object {
        private const val TAG = "ExitPresenter"
    }

    /**
     * Assigned only in start; callbacks reach it only after registerListener, so it is set by
     * then.
     */
    private lateinit var contentChangedManager: ContentChangedManager

    override fun start(mxBoard: MXBoard) {
        contentChangedManager = mxBoard.contentChangedManager
        contentChangedManager.registerListener(this)
    }

    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        // Only change types that need a save mark the file unsaved; nothing in this class sets the
        // flag back to true.
        if (contentChangedManager.isNeedSaveMHB(type)) {
            NewestFileSaveState.isNewestFileSavedToLocal = false
        }
    }

    override fun exitWhiteBoard(): Boolean {
        if (!ConfigManager.configBean.fileMenuConfig.saveRecord) {
            // 配置不允许保存记录时直接退出，无需提示保存
            NLog.i(TAG, "exitWhiteBoard: mci config can't save record!")
            forceExit()
            return true
        }
        val isSavedToLocal = NewestFileSaveState.isNewestFileSavedToLocal
        NLog.d(TAG, "isSavedToLocal = $isSavedToLocal")
        // Returning false leaves the activity open so the caller can offer a save instead.
        return if (isSavedToLocal) {
            forceExit()
            true
        } else {
            false
        }
    }

    private fun forceExit() {
        // The view contract must be implemented by a View for this cast to succeed.
        val activity = getActivityFromView(view as View)
        // Any other host, or no activity found, is left open, while exitWhiteBoard still returns
        // true.
        if (activity is CydeRiaActivity) {
            activity.exit(true)
        }
    }

    /**
     * Walks baseContext through ContextWrapper layers until it meets an Activity; returns null if
     * the chain ends at a context that is not a wrapper.
     */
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
}
