/*
 * Keeps a rolling backup of the board. Content-change events mark the board as changed. A Handler
 * tick every 15 seconds saves a changed board as an MHB file to a cache path, and each successful
 * save is then copied over the backup path. The tick schedules itself again each time it runs, so
 * polling goes on until its callbacks are removed. recovery opens the backup file, and clean drops
 * pending ticks and deletes both files. After saveImmediately, stopAutoSaveTask must be called to
 * end polling.
 */
package com.jalnovo.cyderia.ml

import android.os.Handler
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.boardview.transaction.HandlerIntentHelper
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.window.BoardWindowManager
import java.io.File

class AutoBackup4MLHelper(private val mxBoard: MXBoard, private val mBackupPath: String, private val mBoardWindowManager: BoardWindowManager) : ContentChangedManager.OnContentChangedListener{
    private companion object {
        const val TAG = "AutoBackup4MLHelper"
        const val INTERVAL = 15_000L//自动保存间隔
    }

    /**
     * Set by qualifying content changes and by failed or cancelled saves, and cleared when a save
     * starts.
     */
    private var mIsContentChanged = false
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this helper, so ticks
     * and the copy step run on that thread.
     */
    private val mHandler = Handler()
    private val mIntentHelper:HandlerIntentHelper by lazy { HandlerIntentHelper(mxBoard) }

    /**
     * Saves go here first, and the backup path only gets a copy after a save succeeds, so a failed
     * save leaves the existing backup untouched.
     */
    private var mPath = "${PathConstant.CACHE_FILE_PATH_DIR}${File.separator}mlAutoBackup.mhb"
    private var autoSaveTask = Runnable {
        executeAutoSave()
    }

    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        // Only change types that the manager reports as needing an MHB save mark the board as
        // changed; all other events are ignored.
        if(mxBoard.contentChangedManager.isNeedSaveMHB(type)){
            mIsContentChanged = true
        }
    }

    /**
     * 开始轮训自动保存，根据[mIsContentChanged]判断是否需要保存
     */
    fun startAutoSaveTask(){
        mxBoard.contentChangedManager.registerListener(this)
        mHandler.postDelayed(autoSaveTask , INTERVAL)
    }

    /**
     * 停止延时执行的轮训任务，并执行一次
     */
    fun saveImmediately(){
        // The pending tick is removed first because run() posts a new one, which would otherwise
        // leave two ticks queued.
        mHandler.removeCallbacks(autoSaveTask)
        autoSaveTask.run()
    }

    /**
     * 停止轮训自动保存
     */
    fun stopAutoSaveTask(){
        mHandler.removeCallbacks(autoSaveTask)
        mxBoard.contentChangedManager.unRegisterListener(this)
    }

    fun recovery(onSuccess:((path:String)->Unit)? = null ,onFailed:(()->Unit)? = null){
        val backupFile = File(mBackupPath)
        if(!backupFile.exists()){
            onFailed?.invoke()
            NLog.i(TAG , "recovery but $mBackupPath not exists")
            return
        }
        mIntentHelper.openMhbFile(mBackupPath , false ,  onSuccess , onFailed)
    }

    /**
     * 清理自动保存的功能中的缓存内容
     */
    fun clean(){
        mHandler.removeCallbacks(autoSaveTask)
        deleteSavedCacheFile()
    }

    private fun executeAutoSave(){
        // The next tick is posted before the change check, so polling continues even when nothing
        // is saved. For example, an edit at 3 s is saved at the 15 s tick, and with no further
        // edits the 30 s tick only logs.
        mHandler.postDelayed(autoSaveTask , INTERVAL)
        if(!mIsContentChanged){
            NLog.d(TAG, "不需要保存")
            return
        }
        // Cleared when the save starts, so edits made while it runs mark the board dirty again.
        mIsContentChanged = false
        mxBoard.storageTaskManager.saveAsMHBWithoutCancel(mPath , object : OnTaskListener<String>{
            override fun onProgress(progress: Int, total: Int) {
                NLog.d(TAG, "保存中")
            }

            override fun onFailure() {
                NLog.d(TAG, "保存失败")
                // Removes only the cache file, so the last good backup stays for recovery; the
                // dirty flag is set again, so the next tick saves again.
                mIsContentChanged = true
                File(mPath).delete()
            }

            override fun onCancel() {
                NLog.d(TAG, "保存取消")
                // A cancelled save marks the board as changed again, so the next tick retries it.
                mIsContentChanged = true
            }

            override fun onSuccess(t: String) {
                NLog.d(TAG, "保存成功= $t")
                //拷贝到备份路径在Handler中延后执行
                mHandler.post {
                    NLog.d(TAG, "开始拷贝到 $mBackupPath")
                    // Overwrites any earlier backup with the file just saved, using the path t
                    // reported by the save task.
                    val copyResult = FileUtil.copyFile(File(t) , File(mBackupPath) , true)
                    NLog.d(TAG, "拷贝到 $mBackupPath 结果 $copyResult")
                }
            }

        }  , ExtensionSaveInfoManager.instance.getExtensionSaveInfo(mBoardWindowManager))
    }

    /**
     * 删除所有mhb文件（缓存文件与备份文件）
     */
    private fun deleteSavedCacheFile(){
        val cacheFile = File(mPath)
        val backupCacheFile = File(mBackupPath)
        if(cacheFile.exists()){
            NLog.d(TAG, "缓存文件存在")
            cacheFile.delete()
        }
        if(backupCacheFile.exists()){
            NLog.d(TAG, "备份缓存文件存在")
            backupCacheFile.delete()
        }
    }
}
