/*
 * Connects a board to a window service obtained through ARouter and serves as that service's
 * resource callback, mapping file paths to board resource ids and paths. init must run first,
 * because the board and other fields are lateinit. It registers the window save-info types with
 * the board's storage, initialises and binds the service, and sets the global toolbar config.
 * Later calls forward to the service and do nothing, or return -1 or null, when the service was
 * not found. release clears the registered extension save info and unbinds.
 */
package com.jalnovo.cyderia.window

import android.content.Context
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.window.api.IWindowSDK
import com.jalnovo.window.api.WindowConfigManager
import com.jalnovo.window.api.persistent.AudioDisplaySaveInfo
import com.jalnovo.window.api.persistent.DisplayBoardSaveInfo
import com.jalnovo.window.api.persistent.DocumentDisplaySaveInfo

class BoardWindowManager : IWindowSDK.OnResourceCallBack {

    private lateinit var mContext: Context
    private lateinit var mRoot: ViewGroup
    private lateinit var mMXBoard: MXBoard
    private lateinit var mCommonConfigBean: CommonConfigBean
    private var mWindowSDKImpl: IWindowSDK? = null

    /**
     * Returns the id and path as a pair. The path is null whenever no id was created, so both may
     * be null.
     */
    override fun createResource(filePath: String): Pair<String?, String?> {
        val start = System.currentTimeMillis()
        val resourceId = mMXBoard.resourceManager.createResourceId(filePath)
        val resourcePath = resourceId?.let { mMXBoard.resourceManager.getResourcePath(it) }
        NLog.d(
            TAG,
            "onCreateResource onStart time: ${System.currentTimeMillis() - start}, resourceId: $resourceId, resourcePath: $resourcePath"
        )
        return resourceId to resourcePath
    }

    override fun getResourcePath(resourceId: String): String? {
        return mMXBoard.resourceManager.getResourcePath(resourceId)
    }

    /**
     * Must precede every other call. createResource, getResourcePath and release read lateinit
     * fields and throw if init has not run.
     */
    fun init(
        context: Context,
        root: ViewGroup,
        mxBoard: MXBoard,
        commonConfigBean: CommonConfigBean,
        listener: IWindowSDK.OnWindowListener? = null
    ) {
        mContext = context
        mRoot = root
        mMXBoard = mxBoard
        mCommonConfigBean = commonConfigBean
        // Annotations are processed for all three save-info types, but only DisplayBoardSaveInfo
        // is added as extension file save info. This matches setSaveInfo, which accepts only that
        // type.
        mxBoard.storageTaskManager.processAnnotation(DisplayBoardSaveInfo::class.java)
        mxBoard.storageTaskManager.processAnnotation(DocumentDisplaySaveInfo::class.java)
        mxBoard.storageTaskManager.processAnnotation(AudioDisplaySaveInfo::class.java)
        mxBoard.storageTaskManager.addExtensionFileSaveInfo(DisplayBoardSaveInfo::class.java)

        val appInfoConfig = ConfigManager.appInfoConfig
        val activityInfo = CydeRiaActivityInfo(
            appInfoConfig.packageName,
            appInfoConfig.cyderiaActivityName,
            appInfoConfig.markActivityName
        )

        // The safe cast yields null when the route returns nothing or returns an object of another
        // type. Init then only logs and continues without a service.
        val windowSDK = ARouter.getInstance().build("/window/service").navigation() as? IWindowSDK
        if (windowSDK == null) {
            NLog.e(TAG, "init: windowSDK == null")
        }
        // The service is initialised before it is stored, so mWindowSDKImpl never holds an
        // uninitialised instance.
        windowSDK?.apply {
            init(mRoot, activityInfo, mCommonConfigBean)
            this@BoardWindowManager.mWindowSDKImpl = this
        }
        // The callbacks are assigned before bind, so they are in place once binding completes.
        mWindowSDKImpl?.apply {
            onResourceCallBack = this@BoardWindowManager
            onWindowListener = listener
            bind()
        }
        // The toolbar config is set even when no service was found.
        WindowConfigManager.toolbarConfig =
            WindowConfigManager.ToolbarConfig(
                isOpenScreen = ConfigManager.configBean.windowConfig.isFullScreen
            )
    }

    fun stop() {
        mWindowSDKImpl?.stop()
    }

    fun release() {
        mMXBoard.storageTaskManager.clearExtensionFileSaveInfo()
        mWindowSDKImpl?.unbind()
    }

    fun openWindow(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        filePath: String,
        mimeType: String,
        onFail: ((String) -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        NLog.d(TAG, "openWindow x: $x, y: $y, filePath: $filePath")
        mWindowSDKImpl?.openWindow(x, y, filePath, mimeType, onFail, onSuccess)
    }

    fun openWindow(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        id: String
    ) {
        NLog.d(TAG, "openWindow x: $x, y: $y, id: $id")
        mWindowSDKImpl?.openWindow(x, y, id, null, null)
    }

    fun closeAllWindow() {
        mWindowSDKImpl?.closeAll()
    }

    /**
     * Returns -1 when there is no service, so callers can tell it apart from a count of 0.
     */
    fun getWindowSize(type: String? = null): Int {
        return mWindowSDKImpl?.getWindowSize(type) ?: -1
    }

    fun getSaveInfo(): ExtensionFileSaveInfo? {
        NLog.d(TAG, "getSaveInfo ========> run")
        return mWindowSDKImpl?.getSaveInfo()
    }

    fun setSaveInfo(saveInfo: ExtensionFileSaveInfo) {
        NLog.d(TAG, "setSaveInfo ========> run")
        // Save info of any other type is ignored without a log.
        if (saveInfo is DisplayBoardSaveInfo) {
            mWindowSDKImpl?.setSaveInfo(saveInfo)
        }
    }

    companion object {
        private const val TAG = "BoardWindowManager"
    }
}
