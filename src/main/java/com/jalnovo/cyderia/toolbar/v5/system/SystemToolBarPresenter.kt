/*
 * Tracks whether the current board content has been saved, and decides on exit whether to close
 * the board or ask the user to save. start(view, mxBoard) registers this object for content
 * changes. From then on, each change that needs saving clears both saved flags in
 * NewestFileSaveState. exitWhiteBoard reads the exit config and those flags to choose between
 * closing and showing the save notice. stop must run only after start(view, mxBoard), because it
 * unregisters through the lateinit manager.
 */
package com.jalnovo.cyderia.toolbar.v5.system

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.menu.v5.share.SharePresenter

/**
 * Description: 系统工具栏公共处理类
 */
class SystemToolBarPresenter : SystemToolBarContract.Presenter,
    ContentChangedManager.OnContentChangedListener {
    private var mView: SystemToolBarContract.View? = null

    //SharePresenter
    private var mSharePresenter: ISharePresenter? = null


    /**
     * Set only in start(view, mxBoard); calling stop before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentChangedManager: ContentChangedManager
    private var mMXBoard: MXBoard? = null

    override fun start(view: SystemToolBarContract.View, mxBoard: MXBoard) {
        mMXBoard = mxBoard
        contentChangedManager = mxBoard.contentChangedManager
        start(view)
        // From here on, onContentChanged fires for this board's changes until stop unregisters it.
        contentChangedManager.registerListener(this)
    }

    override fun onContentChanged(
        type: Int,
        source: Int,
        index: Int,
        vararg elements: ElementView<*>
    ) {
        // Only change types the manager marks as needing a save reset the flags. Both flags are
        // cleared, so after such an edit exit prompts again until a later save sets either one
        // back.
        if (contentChangedManager.isNeedSaveMHB(type)) {
            NewestFileSaveState.isNewestFileSavedToCloud=false
            NewestFileSaveState.isNewestFileSavedToLocal=false
        }
    }

    override fun exitWhiteBoard(): Boolean {
        // Example: with saveRecord false and shareInExit false, the board closes and true is
        // returned, whatever the saved flags say. If either setting is true, the saved-state check
        // below decides instead.
        if (!ConfigManager.configBean.fileMenuConfig.saveRecord
            && !ConfigManager.configBean.exitConfig.shareInExit
        ) {
            // MCI配置中点击退出时不保存白板、不分享
            NLog.i(TAG, "exitWhiteBoard: mci config can't save record! ")
            mView?.finishWhiteBoardView()
            return  true
        }
        NLog.d(TAG, "isSavedToCloud = ${NewestFileSaveState.isNewestFileSavedToCloud}" )
        NLog.d(TAG, "isSavedToLocal = ${NewestFileSaveState.isNewestFileSavedToLocal}" )
        //未保存到云端和本地
        if (!NewestFileSaveState.isNewestFileSavedToCloud
            && !NewestFileSaveState.isNewestFileSavedToLocal
        ) {
            // 展示退出时储存文件的提示框
            mView?.showSaveFileNoticeView()
            // false tells the caller the board stays open while the save notice is shown.
            return  false
        }
        // Reached when at least one flag is true, so a save to either cloud or local is enough to
        // exit directly.
        mView?.finishWhiteBoardView()
    return true
    }

    override fun start(view: SystemToolBarContract.View) {
        mView = view
    }

    override fun stop() {
        // 清空引用
        mView = null
        mMXBoard = null
        contentChangedManager.unRegisterListener(this)
    }

    override fun release() {
    }

    /**
     * Creates a single SharePresenter on first access and returns that same instance afterwards;
     * stop and release do not clear it.
     */
    override val sharePresenter: ISharePresenter
        get() {
            if (mSharePresenter == null) {
                mSharePresenter = SharePresenter()
            }
            return mSharePresenter!!
        }


    companion object{
        const val TAG = "SystemToolBarPresenter"
    }
}
