/*
 * Periodically writes the board to a cache file while its content has changed, and on a later call
 * offers to reopen that file if it is recent enough. startAutoSaveTask registers this object for
 * change callbacks and posts the first tick; each tick reposts itself, so saves keep running until
 * stopAutoSaveTask removes the callback and unregisters. The mIsContentChanged flag is shared by
 * the change callback, the tick and the save listener. recovery reads the same cache path and
 * shows a dialog that release dismisses.
 */
package com.jalnovo.cyderia.timer

import android.content.DialogInterface
import android.os.Handler
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.change.ContentChangedManager.OnContentChangedListener
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.window.BoardWindowManager
import com.jalnovo.writing.ui.CommonDialog
import java.io.File

/**
 * Description  定时自动保存的任务
 */
class RecoverFileHelper(
    val mxBoard: MXBoard,
    private val mBoardWindowManager: BoardWindowManager
) : OnContentChangedListener {
    /**
     * Created without an explicit looper, so ticks run on the looper of the thread that constructs
     * this helper.
     */
    private val mHandler: Handler = Handler()
    /**
     * Built on the first recovery call that reaches the dialog and reused until closeLoadingDialog
     * clears it.
     */
    private var mRecoverFileDialog: CommonDialog? = null
    private val contentChangedManager: ContentChangedManager = mxBoard.contentChangedManager
    private var mIsContentChanged: Boolean = false

    /**
     * Only change types that isNeedSaveMHB accepts mark the board dirty. The flag is cleared when a
     * save starts and set again if it fails or is cancelled, so that save is retried on the next
     * tick.
     */
    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        if (contentChangedManager.isNeedSaveMHB(type)) {
            this.mIsContentChanged = true
        }
    }

    /**
     * 自动保存任务
     */
    private val autoSaveTask = Runnable { this.executeAutoSave() }

    private fun executeAutoSave() {
        // Reposting before any early return keeps the 15-second cadence whether or not this tick
        // saves; only removeCallbacks in stopAutoSaveTask ends the chain.
        mHandler.postDelayed(this.autoSaveTask, INTERVAL)
        if (!this.mIsContentChanged) {
            NLog.d(TAG, "内容没变化，不需要保存")
            return
        }

        // An empty board is skipped with the flag left set, so the save is tried again on a later
        // tick once content exists.
        if (!mxBoard.slidesManager.hasContent()) {
            NLog.d(TAG, "内容为空，不需要保存")
            return
        }

        // Cleared when the save starts, so edits made while it runs mark the board dirty again.
        this.mIsContentChanged = false
        this.mxBoard.saveAsMHB(PathConstant.CACHE_FILE_PATH, object : OnTaskListener<String> {
            override fun onProgress(progress: Int, max: Int) {
                NLog.d(TAG, "保存中")
            }

            override fun onFailure() {
                NLog.d(TAG, "保存失败")
                this@RecoverFileHelper.mIsContentChanged = true
                deleteSavedCacheFile()
            }

            override fun onCancel() {
                NLog.d(TAG, "保存取消")
                this@RecoverFileHelper.mIsContentChanged = true
            }

            override fun onSuccess(result: String) {
                NLog.d(TAG, "保存成功= $result")
                // The copy and the delete run on a new thread rather than the handler's thread,
                // and the copy comes first so the backup holds the just-saved file even when the
                // cache is then removed.
                Thread(Runnable {
                    copyToBackupCacheFile(result)
                    deleteSavedCacheFile()
                }).start()
            }
        }, ExtensionSaveInfoManager.instance.getExtensionSaveInfo(mBoardWindowManager))
    }

    /**
     * 自动保存文件到云端或者本地保存之后，需要删除掉缓存文件
     */
    private fun deleteSavedCacheFile() {
        // The cache is deleted only once the newest file is recorded as saved locally or to the
        // cloud; otherwise it stays on disk for recovery to find.
        if (NewestFileSaveState.isNewestFileSavedToLocal || NewestFileSaveState.isNewestFileSavedToCloud) {
            val cacheFile = File(PathConstant.CACHE_FILE_PATH)
            if (cacheFile.exists()) {
                val ret = cacheFile.delete()
                NLog.d(TAG, "delete cache file: $ret")
            }
        }
    }

    /**
     * 自动保存完文件后，对目标文件进行备份
     */
    private fun copyToBackupCacheFile(targetPath: String) {
        val backupCachePath = PathConstant.CACHE_BACKUP_FILE_PATH
        NLog.d(TAG, "start copy...")
        // The copy result is only logged, so a failed backup changes neither the cache file nor
        // the dirty flag.
        val ret = FileUtil.copyFile(File(targetPath), File(backupCachePath), true)
        NLog.d(TAG, "copy file " + ret)
    }

    /**
     * 开始自动保存的任务
     */
    fun startAutoSaveTask() {
        // Registering before the first tick is posted means changes made during the first interval
        // are already counted.
        contentChangedManager.registerListener(this)
        mHandler.postDelayed(this.autoSaveTask, INTERVAL)
    }

    /**
     * 停止自动保存的任务
     */
    fun stopAutoSaveTask() {
        // Pending ticks are removed first; a save that has already started still reports back
        // through its listener.
        mHandler.removeCallbacks(this.autoSaveTask)
        contentChangedManager.unRegisterListener(this)
    }

    /**
     * 恢复定时自动保存的任务
     */
    fun recovery(boardPresenter: BoardContract.Presenter) {
        val path = PathConstant.CACHE_FILE_PATH
        val saveFile = File(path)
        if (!saveFile.exists()) {
            return
        }
        // Example: expiration is lastModified plus 900000 ms, so a file written 10 minutes ago is
        // offered, while one written 20 minutes ago is past expiration and skipped.
        val expiration = saveFile.lastModified() + AUTO_SAVE_EXPIRATION

        if (expiration < System.currentTimeMillis()) {
            NLog.d(TAG, "recoveryTempSavedFiles: 文件超过自动保存有效时间 internal = " + (expiration - System.currentTimeMillis()) + ", currentTimeMillis = " + System.currentTimeMillis() + ", expireTime = " + expiration)
            return
        }

        // The dialog is built once, so its button handlers keep the boardPresenter passed on the
        // first call that builds it.
        if (null == mRecoverFileDialog) {
            mRecoverFileDialog = CommonDialog.Builder(mxBoard.context)
                .setTitle(R.string.recovery_notice_text)
                .setFirstButton(R.string.pop_window_no_text, R.color.common_dialog_gray_text_color_selector) { dialog: DialogInterface?, _: Int ->
                    dialog?.dismiss()
                    // Declining only closes the dialog and records the choice; the cache file
                    // stays in place.
                    AnalyzeProxy.onEvent("whiteboard_popup_renew", EventValue.getOneMap("confirm", "false"))
                }
                .setSecondButton(R.string.pop_window_yes_text, R.color.common_dialog_blue_text_color_selector) { dialog: DialogInterface?, _: Int ->
                    boardPresenter.openMhbFile(path, false, false)
                    dialog?.dismiss()
                    AnalyzeProxy.onEvent("whiteboard_popup_renew", EventValue.getOneMap("confirm", "true"))
                }
                .create()
        }

        mRecoverFileDialog?.show()
    }

    fun release() {
        closeLoadingDialog()
    }

    private fun closeLoadingDialog() {
        // Only a showing dialog is dismissed and dropped; one that was created but is not showing
        // stays cached for the next recovery call.
        if (mRecoverFileDialog != null && (mRecoverFileDialog!!).isShowing()) {
            (mRecoverFileDialog!!).dismiss()
            mRecoverFileDialog = null
        }
    }

    companion object {
        const val TAG: String = "AutoSaveNoteTask"
        private const val INTERVAL: Long = 15000 // 15 秒自动保存一次

        /**
         * 过期时间
         */
        private const val AUTO_SAVE_EXPIRATION: Long = 1000 * 60 * 15 // 15分钟
    }
}
