/*
 * Board fragment that turns on auto-backup only when its arguments carry a backup path. The helper
 * polls while the fragment is started and saves once more when it stops. The render extension is
 * initialised in onStart and released in onStop.
 */
package com.jalnovo.cyderia.ml

import android.os.Bundle
import android.view.View
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.cyderia.activity.CydeRiaFragment
import com.jalnovo.cyderia.common.BaseApplication

open class CydeRia4MLFragment : CydeRiaFragment() {
    companion object {
        private const val TAG = "TeamBoard4MLFragment"
        /**具备自动备份功能的fragment需要传入该字段来制定备份路径*/
        const val KEY_BACKUP_PATH = "backupPath"
    }

    private var mBackupPath:String? = null
    private var mAutoBackupHelper:AutoBackup4MLHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NLog.i(TAG , "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        mBackupPath = this.arguments?.getString(KEY_BACKUP_PATH)
        NLog.i(TAG, "mBackupPath is $mBackupPath")
        mBackupPath?.let{
            // Without a backup path no helper is created, and every helper call below is skipped.
            mAutoBackupHelper = AutoBackup4MLHelper(getMxBoard() ,it , getToolBoardView().boardWindowManager)
        }
    }

    override fun onStart() {
        super.onStart()
        NLog.i(TAG, "startAutoSaveTask")
        mAutoBackupHelper?.startAutoSaveTask()
        RenderTurbo.init(BaseApplication.getInstance())
    }

    override fun onStop() {
        super.onStop()
        NLog.i(TAG, "stopAutoSaveTask and saveImmediately")
        // saveImmediately posts a new tick, so stopAutoSaveTask has to follow it to remove that
        // tick and unregister the listener.
        mAutoBackupHelper?.saveImmediately()
        mAutoBackupHelper?.stopAutoSaveTask()
        RenderTurbo.release()
    }

    fun recovery(onSuccess:((path:String)->Unit)? = null, onFailed:(()->Unit)? = null){
        NLog.i(TAG, "recovery")
        // With no helper, onFailed is the only response; if it is null, the request ends without
        // any callback.
        if(mAutoBackupHelper == null && onFailed != null){
            onFailed()
        }
        mAutoBackupHelper?.recovery(onSuccess , onFailed)
    }
}
