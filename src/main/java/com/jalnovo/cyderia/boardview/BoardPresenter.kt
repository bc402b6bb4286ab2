/*
 * Presenter for the whiteboard screen. It holds the board, an intent helper and an optional
 * recovery helper, and passes user actions on to the attached view. init must run before start or
 * any board call, because mMxBoard and mIntentHelper are lateinit and throw if read before then.
 * start attaches the view, runs file recovery at most once per presenter and starts auto-save, and
 * stop reverses auto-save and pen mode. Exit and reset both delete the cache files and local login
 * data.
 */
package com.jalnovo.cyderia.boardview

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evrebex.dss.helper.MimeHelper
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.cyderia.activity.CydeRiaPresenter
import com.jalnovo.cyderia.board.initWriteConfig
import com.jalnovo.cyderia.boardview.config.DispatchConfigModel
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.boardview.transaction.HandlerIntentHelper
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.mda.HALManager
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.menu.v5.file.save.SystemFileSaveFragment
import com.jalnovo.cyderia.menu.v5.insert.media.InsertMediaFragment
import com.jalnovo.cyderia.menu.v6.open.InsertMediaFragmentV6
import com.jalnovo.cyderia.note.NoteManager
import com.jalnovo.cyderia.timer.RecoverFileHelper
import com.jalnovo.cyderia.util.FileSaveConstant
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.util.UpgradeConstant
import com.jalnovo.cyderia.window.BoardWindowManager
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.jalnovo.upgrade.service.model.UpgradeInfo
import upgrade.service.binder.OnCheckUpgradeListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * 白板业务presenter
 */
class BoardPresenter : BoardContract.Presenter {
    /**
     * Set only in init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mMxBoard: MXBoard

    /**
     * Set by start and cleared by release. Every view access uses a safe call, so after release
     * those calls do nothing.
     */
    internal var mView: BoardContract.View? = null

    private lateinit var mIntentHelper: HandlerIntentHelper

    /* 记录白板是否执行过恢复场景流程 */
    private var mHasRecoveredFlag = false

    /* 白板配置处理器 */
    private var mConfigDispatcher = DispatchConfigModel()

    /**
     * Non-null only when auto-save was enabled at init time. Otherwise all recovery and auto-save
     * calls are skipped.
     */
    private var mRecoverHelper: RecoverFileHelper? = null

    init {
        // Runs in the constructor, before init has supplied a board.
        mConfigDispatcher.active()
    }

    /**
     * 初始化presenter
     */
    override fun init(mxBoard: MXBoard, boardWindowManager: BoardWindowManager) {
        mMxBoard = mxBoard
        mIntentHelper = HandlerIntentHelper(mxBoard)
        // The config is read once here, so changing autoSave later neither creates nor drops the
        // helper.
        if (ConfigManager.configBean.fileSaveConfig.autoSave) {
            mRecoverHelper = RecoverFileHelper(mxBoard, boardWindowManager)
        }
    }

    override fun start(view: BoardContract.View) {
        mView = view
        // The flag is set even when mRecoverHelper is null, so later start calls never retry
        // recovery.
        if (!mHasRecoveredFlag && CydeRiaPresenter.GlobalStateContentManager.isRecoverFile) {
            mRecoverHelper?.recovery(this)
            mHasRecoveredFlag = true
        }

        // Runs on every start; stop pairs with it by stopping the task.
        mRecoverHelper?.startAutoSaveTask()
        HALManager.multiPenMode(true)
    }

    override val mxBoard: MXBoard
        get() = mMxBoard

    /**
     * Three callbacks go to the helper: success tidies menus and syncs save settings, save click
     * opens the save menu, and the trailing lambda closes windows and stores extension data.
     */
    override fun openMhbFile(path: String, needNotice: Boolean, recordExistSaveInfo: Boolean) {
        mIntentHelper.openMhbFile(path, needNotice, {
            NLog.d(TAG, "open $path success!!")
            mView?.pictureElementGW?.dismissAllDialog()
            mView?.menuOperator?.getMenu(InsertMediaFragment::class.java)?.dismissTipDialogs()
            mView?.menuOperator?.getMenu(InsertMediaFragmentV6::class.java)?.dismissTipDialogs()
            mView?.hideAllMenu()
            NewestFileSaveState.isNewestFileSavedToLocal = true
            if (recordExistSaveInfo) {
                val file = File(path)
                if (file.exists() && file.isFile) {
                    val fileNameWithSuffix = file.name
                    // Only the last dot is cut. For example, "notes.v2.mhb" becomes "notes.v2",
                    // "notes" has no dot (lastPos is -1) and stays whole, and ".mhb" becomes an
                    // empty name.
                    val lastPos = fileNameWithSuffix.lastIndexOf(".")
                    val fileName = if (lastPos >= 0) fileNameWithSuffix.substring(0, lastPos)
                    else fileNameWithSuffix
                    /* 同步系统保存配置 */
                    FileSaveConstant.fileSaveType = StorageType.LOCAL
                    FileSaveConstant.fileSaveFormat = SaveFormat.MHB
                    FileSaveConstant.fileSavePath = file.parent
                    FileSaveConstant.fileSaveName = fileName
                    // 隐藏保存系统
                    menuOperator?.getMenu(SystemFileSaveFragment::class.java)
                        ?.hideMenu()
                }
            }
        }, onSaveClick = {
            NLog.d(TAG, "open $path , save click !!")
            mView?.jumpToSaveMenu()
        }) {
            // If the view is already detached, nothing is closed and the extension data is
            // dropped.
            val boardWindowManager = mView?.boardWindowManager ?: return@openMhbFile
            // 打开文件前关闭所有窗口
            boardWindowManager.closeAllWindow()
            // 保存拓展写入的数据
            if (it.isNotEmpty()) {
                ExtensionSaveInfoManager.instance.setExtensionSaveInfo(boardWindowManager,
                    it)
            }
        }
    }

    override fun insertPictureElementByIntent(intent: Intent) {
        mView?.pictureElementGW?.also {
            mIntentHelper.insertPictureElementByIntent(intent, it, { result ->
                mView?.switchToolBarToSelect()
                // post defers the check until the element has been laid out, so its measured size
                // is known.
                result.element.post {
                    // 有时候addPictureElement会返回一个空view
                    if (result.element.width > 0 || result.element.height > 0) {
                        val curSelectedStat = mMxBoard.stateHolder.curSelectedState
                        val selectState = mMxBoard.stateHolder.selectState
                        // The new picture is selected only while the board is in select state, so
                        // another active tool is left alone.
                        if (curSelectedStat == selectState) {
                            mMxBoard.stateHolder.selectState.select(listOf(result.element))
                        }
                    }
                }
            })
        }
    }

    override fun openWindows(
        fileList: ArrayList<String>,
        onFail: ((String) -> Unit)?,
        onSuccess: ((String) -> Unit)?,
    ) {
        // Each path is opened separately. A missing view skips only that path and moves on to the
        // next.
        fileList.forEach {
            val fileSuffix = File(it).extension
            val fileName = File(it).name
            val mimeType = MimeHelper.getMimeType(fileSuffix)
            NLog.d(TAG, "文件后缀是$fileSuffix 文件mimeType是$mimeType 文件名是$fileName")
            val boardWindowManager = mView?.boardWindowManager ?: return@forEach
            boardWindowManager.openWindow(Float.MIN_VALUE,
                Float.MIN_VALUE,
                it,
                mimeType,
                {
                    // The failure callback gets the file name, not the full path.
                    onFail?.invoke(fileName)
                },
                onSuccess)
        }
    }

    override fun stop() {
        mRecoverHelper?.stopAutoSaveTask()
        HALManager.multiPenMode(false)
    }

    /**
     * Drops the view, after which menu and window calls do nothing. Auto-save is stopped by stop,
     * not here.
     */
    override fun release() {
        mRecoverHelper?.release()
        mView = null
    }

    override val menuOperator: IMenuOperate?
        get() = mView?.menuOperator

    override fun handleIntent(intent: Intent, isFirstOpen: Boolean, isInColl: Boolean): Boolean {
        NLog.d(TAG, "parse intent $intent type: ${intent.type}")
        // Always returns true, whatever the helper does with the intent.
        mIntentHelper.handleIntent(intent, isFirstOpen, isInColl, this)
        return true
    }

    override fun hideAllMenu() {
        mView?.hideAllMenu()
    }

    override fun handleToolBarBtnSelect(fragmentId: Int, fragment: Fragment) {
        mView?.showMenuAdjustPosition(fragmentId, fragment)
    }

    /**
     * Order: close the note, delete cache files, clear login data, unlock the render executor,
     * then stop auto-save.
     */
    override fun exitWhiteBoard() {
        // 通知笔记界面退出
        NoteManager.getNoteSDKObservable().subscribe {
            NLog.d(TAG, "closeNote")
            it?.closeNote()
        }
        deleteCacheFile()
        LocalDataManager.destroyLocalLoginData()
        // 退出白板时解锁渲染执行器
        RenderTurbo.executor.unlock()
        // 关闭自动保存
        mRecoverHelper?.stopAutoSaveTask()
    }

    /**
     * Unlike exit, this keeps the presenter running. It resets the view to default offset at scale
     * 1, clears slides and undo history, and reapplies the write config.
     */
    override fun resetWhiteBoard() {
        deleteCacheFile()
        LocalDataManager.destroyLocalLoginData()

        mMxBoard.stateHolder.roamState.roamResizeTransformer.roamProcessor
            .roamContent(ContentOffset(), 1f)
        mMxBoard.slidesManager.clear()
        mMxBoard.undoRedoManager.clear()
        mMxBoard.initWriteConfig()
    }

    /**
     * 清除缓存文件
     */
    private fun deleteCacheFile() {
        // Both the main and backup cache are removed, and a false result from delete is ignored.
        val cacheFile = File(PathConstant.CACHE_FILE_PATH)
        val backupCacheFile = File(PathConstant.CACHE_BACKUP_FILE_PATH)
        if (cacheFile.exists()) {
            NLog.d(TAG, "缓存文件存在")
            cacheFile.delete()
        }
        if (backupCacheFile.exists()) {
            NLog.d(TAG, "备份缓存文件存在")
            backupCacheFile.delete()
        }
    }

    /**
     * 版本检测回调
     */
    inner class OnCheckUpgradeListenerInner(context: Context) :
        OnCheckUpgradeListener.Stub() {
        /**
         * The weak reference keeps this callback from holding the context alive. If the context
         * has been collected, no broadcast is sent.
         */
        private val mWeak: WeakReference<Context> = WeakReference(context)

        override fun onSuccess(hasNewVersion: Boolean, pakPath: String?, upgradeInfo: UpgradeInfo?) {
            NLog.d(TAG, "check new version success hasNewVersion = $hasNewVersion")
            if (hasNewVersion) {
                val context = mWeak.get() ?: return
                // A broadcast is sent only when a newer version exists.
                val intent = Intent("com.evrebex.synevel.whiteboard.find.version")
                context.sendBroadcast(intent)
            }
        }

        /**
         * A failed check is only logged; nothing is retried.
         */
        override fun onFail() {
            NLog.d(TAG, "check new version failed")
        }
    }

    override fun checkUpgradeVersion() {
        val appKey = UpgradeConstant.MYOU_APP_KEY
        NLog.d(TAG, "checkNewVersion")
        // Uses the board's context, so init must have run first.
        val context = mMxBoard.context
        UpgradeServiceSDKManager.checkNewVersion(appKey, OnCheckUpgradeListenerInner(context))
    }

    private companion object {
        const val TAG = "ToolBoardPresenter"
    }
}
