/*
 * Manages floating audio and document windows over a root ViewGroup. It opens them from a file
 * path or a window id, restores them from a saved board, minimizes them to thumbnails and closes
 * them. Each window is driven by an IGenerator that reports back through an OnGeneratorListener;
 * the generator's view is then added to mParent and the generator is stored in mGeneratorMap under
 * the window id. Shared maps track each window's type, its minimized thumbnail and the saved infos
 * of windows restored as minimized; setSaveInfo rebuilds them and closeAll empties them.
 * init(context) has to run before init(root, ...), because the latter reads mContext.
 */
package com.jalnovo.window.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.ISavable
import com.syviza.commons.util.FileUtils
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.document.PdfView
import com.jalnovo.media.audio.AudioView
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.window.AudioGenerator
import com.jalnovo.window.DocumentGenerator
import com.jalnovo.window.FileBean
import com.jalnovo.window.IGenerator
import com.jalnovo.window.R
import com.jalnovo.window.api.IWindowSDK
import com.jalnovo.window.api.persistent.AudioDisplaySaveInfo
import com.jalnovo.window.api.persistent.DisplayBoardSaveInfo
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.api.persistent.DisplayStateType
import com.jalnovo.window.api.persistent.DocumentDisplaySaveInfo
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.SizeManager
import com.jalnovo.window.sdk.parent.IParent
import com.jalnovo.window.sdk.parent.ViewParent
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.main.MainContract
import com.jalnovo.window.util.SaveBitmapManager
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Passes itself to every generator it creates, so hit, touch, minimize and close events come back
 * through the override methods below.
 */
internal class WindowSDKImpl : IWindowSDK, ISavable<DisplayBoardSaveInfo>, OnActionListener {

    private lateinit var mContext: Context

    private lateinit var mMyReceiver: MyReceiver

    private lateinit var mHandler: Handler

    private var mHasRegisterReceiver = false

    /**
     * Required by DocumentGenerator; opening or restoring a word, ppt or pdf file fails a require
     * check while this or mCommonConfigBean is null.
     */
    var mCydeRiaActivityInfo: CydeRiaActivityInfo? = null

    var mCommonConfigBean: CommonConfigBean? = null

    /**
     * Factor applied to saved width, height and location when restoring; it is set once in init
     * from SizeManager.
     */
    private var mScaledDensity = 0f

    /**
     * 所有窗体的Window ID的最小化状态
     */
    internal lateinit var mMinimizeMap: HashMap<String, String>

    /**
     * 所有可恢复操作的窗体
     */
    private lateinit var mMinimizeSaveInfoMap: HashMap<String, DisplayElementBaseSaveInfo>

    /**
     * 窗体生成器
     */
    internal lateinit var mGeneratorMap: HashMap<String, IGenerator<*, *>>

    /**
     * 窗体类型
     */
    internal lateinit var mMimeTypeMap: HashMap<String, String>

    /**
     * Hosts the window views; addView, removeView, onHit and clear all go through it, and it
     * exists only after init(root, ...).
     */
    private lateinit var mParent: IParent

    /**
     * 窗体点击时长映射，用于统计使用时长
     */
    private val windowUseTimeMap = mutableMapOf<String, Long>()

    /**
     * 根布局
     */
    var mRoot: ViewGroup? = null

    /**
     * mContext must already be set by init(context). The maps and handler are created here, so any
     * other call made before this one throws on an uninitialized lateinit property.
     */
    override fun init(root: ViewGroup, cydeRiaActivityInfo: CydeRiaActivityInfo, commonConfigBean: CommonConfigBean) {
        mRoot = root
        mParent = ViewParent(mContext, root)
        mMinimizeSaveInfoMap = hashMapOf()
        mGeneratorMap = hashMapOf()
        mMimeTypeMap = hashMapOf()
        mMinimizeMap = hashMapOf()
        // Handler on the main looper that runOnUIThread uses when called from another thread.
        mHandler = Handler(Looper.getMainLooper())
        mScaledDensity = SizeManager.getScaledDensity(mContext)
        mMyReceiver = MyReceiver(this)
        mCydeRiaActivityInfo = cydeRiaActivityInfo
        mCommonConfigBean = commonConfigBean
        SaveBitmapManager.instance.init(mContext)
        registerReceiver()
    }

    override fun bind() {

    }

    /**
     * Releases every generator, clears all windows, drops pending main-thread work and unregisters
     * the receiver; see release.
     */
    override fun unbind() {
        release()
    }

    /**
     * Re-shows a window by id. A live generator, such as one hidden by onMinimize, is shown again
     * at x, y; otherwise a window that was restored as minimized is rebuilt from its saved info.
     * Either way the thumbnail entry is dropped. An unknown id changes nothing beyond that removal
     * and the analytics event.
     */
    override fun openWindow(
        x: Float,
        y: Float,
        id: String,
        onFail: ((String) -> Unit)?,
        onSuccess: ((String) -> Unit)?
    ) {
        // 第一优先级，看是否是打开的窗体
        mGeneratorMap[id]?.run {
            show(true, x, y)
            onTransform(id, "")
            // Restarts the usage timer, so the next close or minimize reports the time since
            // reopening.
            windowUseTimeMap[id] = System.currentTimeMillis()
        } ?: run {
            // 第二优先级，再看是最小化的缩略图对应的项，需要恢复的项
            mMinimizeSaveInfoMap.remove(id)?.let {
                // State is set to Normal before restoring; otherwise restoreAudioMinimize or
                // restoreDocumentMinimize would just minimize it again.
                it.state = DisplayStateType.Normal
                // The timer is keyed by the id the generator reports on success, not by the
                // thumbnail id being removed here.
                restoreWindow(it, onSuccess = { newId ->
                    windowUseTimeMap[newId] = System.currentTimeMillis()
                })
                onTransform(id, "")
            }
        }
        mMinimizeMap.remove(id)
        AnalyzeProxy.onEvent("whiteboard_click_window_file")
    }

    /**
     * Opens a new window for a file. The mime type picks an AudioGenerator or a DocumentGenerator,
     * which then calls back onCopy, onPrepareCompleted and onSuccess or onFail. An unsupported
     * type is reported to onFail at once, and nothing is opened.
     */
    override fun openWindow(
        x: Float,
        y: Float,
        filePath: String,
        mimeType: String,
        onFail: ((String) -> Unit)?,
        onSuccess: ((String) -> Unit)?
    ) {
        val fileName = FileUtil.getFileNameByPath(filePath)
        val fileBean = FileBean().apply {
            this.mimeType = mimeType
            this.filePath = filePath
            this.fileName = fileName
        }
        // Type label stored in mMimeTypeMap for getWindowSize; word, ppt and pdf all count as pdf.
        var tempType = "unknow"
        var tempId: String? = null
        val generator = when (FileType.getFileType(mimeType)) {
            "audio" -> {
                tempType = "audio"
                AudioGenerator(mContext, this)
            }

            "word",
            "ppt",
            "pdf" -> {
                tempType = "pdf"
                // Throws IllegalArgumentException when either config is null, before any generator
                // exists.
                require(!(mCydeRiaActivityInfo == null || mCommonConfigBean == null)) { "mCydeRiaActivityInfo = $mCydeRiaActivityInfo, $mCommonConfigBean = $mCommonConfigBean，这两个变量不能为空" }
                DocumentGenerator(mContext, this, mCydeRiaActivityInfo!!, mCommonConfigBean!!)
            }
            else -> {
                onFail?.invoke("mimeType is $mimeType")
                null
            }
        }
        generator?.open(fileBean, object : IGenerator.OnGeneratorListener {
            // Registers the file as a resource through onResourceCallBack and returns its id and
            // target path. If there is no callback, or it returns no id or no path, this returns
            // null and undoes the type entry. Both map writes go through runOnUIThread, so from a
            // background thread they are posted in order to the same main looper, and the removal
            // still follows the insert.
            override fun onCopy(id: String, filePath: String): Pair<String, String>? {
                // 切换到主线程记录窗体类型
                runOnUIThread {
                    tempId = id
                    mMimeTypeMap[id] = tempType
                }
                val resource = onResourceCallBack?.createResource(filePath)
                val resourceId = resource?.first
                val targetPath = resource?.second
                return if (resourceId != null && targetPath != null) {
                    resourceId to targetPath
                } else {
                    runOnUIThread {
                        mMimeTypeMap.remove(id)
                    }
                    null
                }
            }

            override fun onPrepareCompleted(
                id: String, view: MainContract.View,
                presenter: MainContract.Presenter
            ) {
                // 通知UI增加View
                val viewWidth = view.mainWidth
                val viewHeight = view.mainHeight
                var startX = x
                var startY = y
                // Float.MIN_VALUE means no position was given, so the coordinates pass through
                // unchanged. Otherwise x, y is taken as the centre: for example, x = 500 with a
                // 300-wide view gives startX = 350.
                if (startX != Float.MIN_VALUE && startY != Float.MIN_VALUE) {
                    startX -= (viewWidth / 2)
                    startY -= (viewHeight / 2)

                }
                NLog.d(TAG, "mParent: $mParent view: $view")
                mParent.addView(view, startX,startY)
                // generator is non-null here, because this listener is reached only through
                // generator?.open.
                mGeneratorMap[id] = (generator as IGenerator<*, *>)
            }

            override fun onFail(msg: String) {
                onFail?.invoke(msg)
            }

            // Starts the usage timer for the newly opened window.
            override fun onSuccess(id: String) {
                onTransform(id, "")
                onSuccess?.invoke(id)
                windowUseTimeMap[id] = System.currentTimeMillis()
            }
        })
    }

    /**
     * 恢复窗体
     */
    private fun restoreWindow(
        saveInfo: DisplayElementBaseSaveInfo,
        onFail: ((String) -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        // 从资源回调中获取对应的路径
        val filePath = onResourceCallBack?.getResourcePath(saveInfo.source.id) ?: return
        val mimeType = "*/" + FileUtils.getFileType(filePath)
        NLog.d(
            TAG, "restoreWindow filePath: $filePath, mimeType: $mimeType, " +
                    "title: ${saveInfo.title}"
        )
        when (FileType.getFileType(mimeType)) {
            "audio" -> {
                restoreAudioWindow(mimeType, filePath, saveInfo, onFail, onSuccess)
            }

            "word",
            "ppt",
            "pdf" -> {
                restoreDocumentWindow(mimeType, filePath, saveInfo, onFail, onSuccess)
            }
        }
    }

    /**
     * 恢复音频窗体
     */
    private fun restoreAudioWindow(
        mimeType: String, filePath: String, saveInfo: DisplayElementBaseSaveInfo,
        onFail: ((String) -> Unit)? = null, onSuccess: ((String) -> Unit)? = null
    ) {
        // The cast throws ClassCastException if an audio path comes with a save info that is not
        // an AudioDisplaySaveInfo.
        val audioSave = saveInfo as AudioDisplaySaveInfo
        // Saved values are scaled by mScaledDensity: for example, width 200 at a factor of 2.0
        // gives 400, and location x 30 gives 60f.
        val width = ((audioSave.width * mScaledDensity).roundToInt())
        val height = ((audioSave.height * mScaledDensity).roundToInt())
        val x = ((audioSave.location.x * mScaledDensity)).toFloat()
        val y = ((audioSave.location.y * mScaledDensity)).toFloat()

        // 最小化状态的窗体只恢复为缩略图
        if (restoreAudioMinimize(audioSave)) {
            // A minimized window gets only a thumbnail entry; no generator or view is created
            // until openWindow(id) restores it.
            return
        }

        val fileBean = FileBean()
        fileBean.x = x
        fileBean.y = y
        fileBean.width = width
        fileBean.height = height
        fileBean.mimeType = mimeType
        fileBean.filePath = filePath
        fileBean.fileName = saveInfo.title
        val generator = AudioGenerator(mContext, this)
        generator.restore(
            fileBean, audioSave,
            object : IGenerator.OnGeneratorListener {
                override fun onCopy(id: String, filePath: String): Pair<String, String>? {
                    // 恢复时不复制资源
                    return null
                }

                override fun onPrepareCompleted(
                    id: String, view: MainContract.View,
                    presenter: MainContract.Presenter
                ) {
                    // The view is placed at the scaled saved location, not centred as in
                    // openWindow.
                    mParent.addView(view, fileBean.x, fileBean.y)
                    mGeneratorMap[id] = generator
                    mMimeTypeMap[id] = "audio"
                }

                override fun onFail(msg: String) {
                    onFail?.invoke(msg)
                }

                override fun onSuccess(id: String) {
                    onSuccess?.invoke(id)
                }
            })

        // 还原resourceId
        val resourceId = saveInfo.source.id
        // Re-attaches the saved resource id and its resolved path to the generator after restore
        // has been called; nothing is attached if the path no longer resolves.
        onResourceCallBack?.getResourcePath(resourceId)?.let {
            generator.updateFileResource(resourceId, it)
        }
    }

    /**
     * 恢复文档窗体
     */
    private fun restoreDocumentWindow(
        mimeType: String, filePath: String, saveInfo: DisplayElementBaseSaveInfo,
        onFail: ((String) -> Unit)? = null, onSuccess: ((String) -> Unit)? = null
    ) {
        // The cast throws ClassCastException if a document path comes with a save info that is not
        // a DocumentDisplaySaveInfo.
        val documentSaveInfo = saveInfo as DocumentDisplaySaveInfo
        // Same scaling as for audio: a saved height of 150 at a factor of 2.0 becomes 300.
        val width = ((documentSaveInfo.width * mScaledDensity).roundToInt())
        val height = ((documentSaveInfo.height * mScaledDensity).roundToInt())
        val x = ((documentSaveInfo.location.x * mScaledDensity)).toFloat()
        val y = ((documentSaveInfo.location.y * mScaledDensity)).toFloat()

        // 最小化状态的窗体只恢复为缩略图
        if (restoreDocumentMinimize(documentSaveInfo)) {
            return
        }

        val fileBean = FileBean()
        fileBean.x = x
        fileBean.y = y
        fileBean.width = width
        fileBean.height = height
        fileBean.mimeType = mimeType
        fileBean.filePath = filePath
        fileBean.fileName = saveInfo.title
        // Same config check as in openWindow; it fails before any generator is built.
        require(!(mCydeRiaActivityInfo == null || mCommonConfigBean == null)) { "mCydeRiaActivityInfo = $mCydeRiaActivityInfo, $mCommonConfigBean = $mCommonConfigBean，这两个变量不能为空" }
        val generator =
            DocumentGenerator(mContext, this, mCydeRiaActivityInfo!!, mCommonConfigBean!!)
        generator.restore(
            fileBean, documentSaveInfo,
            object : IGenerator.OnGeneratorListener {
                override fun onCopy(id: String, filePath: String): Pair<String, String>? {
                    // 恢复时不复制资源
                    return null
                }

                override fun onPrepareCompleted(
                    id: String, view: MainContract.View,
                    presenter: MainContract.Presenter
                ) {
                    mParent.addView(view, fileBean.x, fileBean.y)
                    mGeneratorMap[id] = generator
                    mMimeTypeMap[id] = "pdf"
                }

                override fun onFail(msg: String) {
                    onFail?.invoke(msg)
                }

                override fun onSuccess(id: String) {
                    onSuccess?.invoke(id)
                }
            })

        // 还原resourceId
        val resourceId = saveInfo.source.id
        onResourceCallBack?.getResourcePath(resourceId)?.let {
            generator.updateFileResource(resourceId, it)
        }

        // 还原缩略图
        saveInfo.currentThumbnail?.run {
            // Inside run, id is the thumbnail's id, not the window's. The thumbnail is re-attached
            // only if its path still resolves.
            onResourceCallBack?.getResourcePath(id)?.let {
                generator.updateThumbnailResource(id, it)
            }
        }
    }

    /**
     * 恢复音频最小化
     */
    private fun restoreAudioMinimize(saveInfo: AudioDisplaySaveInfo): Boolean {
        // Returns true only for the Minimize state, after handing a fixed thumbnail to
        // SaveBitmapManager. The thumbnail entry is added inside the save callbacks, not before
        // this returns.
        NLog.d(TAG, "restoreAudioMinimize state: ${saveInfo.state}")
        return when (saveInfo.state) {
            DisplayStateType.Minimize -> {
                // 音频最小化使用固定的缩略图
                val bitmap = BitmapFactory.decodeResource(
                    mContext.resources, R.mipmap.icon_audio_thumbnail
                )
                // Both callbacks register a new random id with the save info. The first, which
                // onMinimize treats as the failure path, records an empty thumbnail path; the
                // second records the saved file path.
                SaveBitmapManager.instance.saveFile(bitmap, {
                    val id = UUID.randomUUID().toString()
                    NLog.d(TAG, "restoreAudioMinimize id: $id")
                    onWindowListener?.onMinimize(id, saveInfo.title, "")
                    mMinimizeMap[id] = ""
                    mGeneratorMap[id]?.show(false, Float.MIN_VALUE, Float.MIN_VALUE)
                    mMinimizeSaveInfoMap[id] = saveInfo
                }, {
                    val id = UUID.randomUUID().toString()
                    NLog.d(TAG, "restoreAudioMinimize id: $id, filePath: $it")
                    onWindowListener?.onMinimize(id, saveInfo.title, it)
                    mMinimizeMap[id] = it
                    mGeneratorMap[id]?.show(false, Float.MIN_VALUE, Float.MIN_VALUE)
                    mMinimizeSaveInfoMap[id] = saveInfo
                })
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * 恢复文档最小化
     * @return 是否恢复
     */
    private fun restoreDocumentMinimize(saveInfo: DocumentDisplaySaveInfo): Boolean {
        // Returns false when the state is Minimize but there is no thumbnail or its path can't be
        // resolved, so the caller restores a full window instead.
        NLog.d(TAG, "restoreDocumentMinimize state: ${saveInfo.state}")
        when (saveInfo.state) {
            DisplayStateType.Minimize -> {
                if (saveInfo.currentThumbnail == null) return false
                val thumbnailPath =
                    onResourceCallBack?.getResourcePath(saveInfo.currentThumbnail!!.id) ?: return false
                // Fresh random id for the thumbnail entry; openWindow(id) later uses it to find
                // this saved info.
                val id = UUID.randomUUID().toString()
                NLog.d(TAG, "restoreDocumentMinimize id: $id, thumbnailPath: $thumbnailPath")
                onWindowListener?.onMinimize(id, saveInfo.title, thumbnailPath)
                mMinimizeMap[id] = thumbnailPath
                mGeneratorMap[id]?.show(false, Float.MIN_VALUE, Float.MIN_VALUE)
                mMinimizeSaveInfoMap[id] = saveInfo
                return true
            }

            else -> return false
        }
    }

    /**
     * null or "unknow" counts every live generator plus every window restored as minimized. Any
     * other type counts only mMimeTypeMap entries, which windows restored as minimized do not
     * have.
     */
    override fun getWindowSize(type: String?): Int {
        return if (type == null || type == "unknow") {
            mGeneratorMap.size + mMinimizeSaveInfoMap.size
        } else {
            getWindowSizeByFileType(type)
        }
    }

    /**
     * Counts thumbnail entries, both from onMinimize and from minimized restores.
     */
    override fun getMinimizeSize(): Int {
        return mMinimizeMap.size
    }

    /**
     * Returns a copy, so callers can't change the internal map.
     */
    override fun getMinimizeInfo(): HashMap<String, String> {
        return HashMap(mMinimizeMap)
    }

    override fun onHit(isHit: Boolean, view: MainContract.View) {
        mParent.onHit(isHit, view)
    }

    /**
     * Collects save infos first from every live generator, including those hidden by onMinimize,
     * then from windows kept only as minimized save infos. For each, it adds the non-empty source
     * id and, for documents, the non-empty thumbnail id to resourceIds.
     */
    override fun getSaveInfo(): DisplayBoardSaveInfo {
        val resourceIds = mutableListOf<String>()
        val displayElements = mutableListOf<DisplayElementBaseSaveInfo>()
        NLog.d(TAG, "getSaveInfo: mGeneratorMap ${mGeneratorMap.size}")
        // 存好保存的信息
        mGeneratorMap.forEach {
            val saveInfo = it.value.getSaveInfo()
            // 增加资源ID
            if (!TextUtils.isEmpty(saveInfo.source.id)) {
                resourceIds.add(saveInfo.source.id)
            }
            if (saveInfo is DocumentDisplaySaveInfo) {
                saveInfo.currentThumbnail?.id?.let { thumbId ->
                    if (!TextUtils.isEmpty(thumbId)) {
                        resourceIds.add(thumbId)
                    }
                }
            }
            displayElements.add(saveInfo)
        }
        // 最小化的信息，也需要保存
        mMinimizeSaveInfoMap.forEach {
            val saveInfo = it.value
            // 增加资源ID
            if (!TextUtils.isEmpty(saveInfo.source.id)) {
                resourceIds.add(saveInfo.source.id)
            }
            if (saveInfo is DocumentDisplaySaveInfo) {
                saveInfo.currentThumbnail?.id?.let { thumbId ->
                    if (!TextUtils.isEmpty(thumbId)) {
                        resourceIds.add(thumbId)
                    }
                }
            }
            displayElements.add(saveInfo)
        }
        val saveInfo = DisplayBoardSaveInfo().apply {
            this.resourceIds = resourceIds
            this.displayElements = displayElements
        }
        return saveInfo
    }

    /**
     * Replaces the whole board. Generators are released before closeAll clears views and maps and
     * notifies onCloseAll, and then each saved element is restored. A null element list leaves the
     * board empty.
     */
    override fun setSaveInfo(saveInfo: DisplayBoardSaveInfo) {
        val displayElements = saveInfo.displayElements
        NLog.d(TAG, "setSaveInfo: ${displayElements?.size}")
        mGeneratorMap.forEach {
            it.value.release()
        }
        closeAll()
        mGeneratorMap.clear()
        mMinimizeSaveInfoMap.clear()
        displayElements?.forEach {
            restoreWindow(it)
        }
    }

    /**
     * Removes the window's view, type and generator, then notifies the listener with the closed
     * id.
     */
    override fun onClose(view: MainContract.View) {
        mParent.removeView(view)
        mMimeTypeMap.remove(view.windowId)
        mGeneratorMap.remove(view.windowId)
        onTransform(view.windowId, "")
        // Must run before the start time is removed, because sendAnalyzeWindowDuration reads it
        // from windowUseTimeMap.
        sendAnalyzeWindowDuration(view)
        windowUseTimeMap.remove(view.windowId)
    }

    override fun onTouchDown(id: String) {
        onWindowListener?.onTouchWindow(id)
    }

    override fun onTransform(id: String, type: String) {
        onWindowListener?.onContentChanged(id, type)
    }

    /**
     * Saves the bitmap, registers it as a thumbnail resource, then stops and hides the generator.
     * The generator stays in mGeneratorMap, so openWindow(id) can show it again. If createResource
     * gives no id or no path, the window stays as it was.
     */
    override fun onMinimize(bitmap: Bitmap?, fileName: String, view: MainContract.View) {
        // 第一步保存图片
        SaveBitmapManager.instance.saveFile(
            bitmap, {
                // 失败处理
            }, {
                val windowId = view.windowId
                // 第二步，保存缩略图资源，并得到ID和路径
                val thumbnailResult = onResourceCallBack?.createResource(it)
                val thumbResourceId = thumbnailResult?.first
                val thumbResourcePath = thumbnailResult?.second
                if (thumbResourceId == null || thumbResourcePath == null) {
                    // 保存失败
                    return@saveFile
                }
                // 第三步，通知窗体最小化
                onWindowListener?.onMinimize(windowId, fileName, it)
                // Stores the saved file path, not the resource path, as the thumbnail that
                // getMinimizeInfo returns.
                mMinimizeMap[windowId] = it
                // 第四步更新缩略图资源
                mGeneratorMap[windowId]?.updateThumbnailResource(thumbResourceId, thumbResourcePath)
                // 第五步更新内部逻辑
                mGeneratorMap[windowId]?.stop()
                mGeneratorMap[windowId]?.show(false, Float.MIN_VALUE, Float.MIN_VALUE)
                onTransform(view.windowId, "")
                // Reports the time since opening; the start time is kept, and openWindow(id) later
                // overwrites it.
                sendAnalyzeWindowDuration(view)
            })
    }

    /**
     * Clears views and all tracking maps without releasing generators; release and setSaveInfo
     * release each generator before calling this.
     */
    override fun closeAll() {
        mParent.clear()
        mGeneratorMap.clear()
        mMimeTypeMap.clear()
        mMinimizeMap.clear()
        mMinimizeSaveInfoMap.clear()
        onWindowListener?.onCloseAll()
    }

    /**
     * Stops every live generator, hidden ones included, without removing any window.
     */
    override fun stop() {
        mGeneratorMap.forEach {
            it.value.stop()
        }
    }

    /**
     * Must be called before init(root, ...), which builds ViewParent, the scaling factor and the
     * receiver from mContext.
     */
    override fun init(context: Context) {
        mContext = context
    }

    /**
     * Generators are released while they are still in mGeneratorMap, because closeAll empties it.
     * Posts still queued from runOnUIThread are then dropped.
     */
    private fun release() {
        mGeneratorMap.forEach {
            it.value.release()
        }
        closeAll()
        mHandler.removeCallbacksAndMessages(null)
        SaveBitmapManager.instance.release()
        unregisterReceiver()
    }

    private fun registerReceiver() {
        // The flag stops a second init from registering the same receiver twice and lets
        // unregisterReceiver skip the call when nothing is registered.
        if (mHasRegisterReceiver) {
            NLog.d(TAG, "hasRegister")
            return
        }
        mHasRegisterReceiver = true
        val intentFilter = IntentFilter()
        intentFilter.addAction(MyReceiver.ACTION_UPDATE_DOCUMENT_SAVED_STATE)
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(mMyReceiver, intentFilter)
        }
    }

    private fun unregisterReceiver() {
        if (mHasRegisterReceiver) {
            mContext.unregisterReceiver(mMyReceiver)
            mHasRegisterReceiver = false
        }
    }

    /**
     * Pushes a DocumentSavedState from a broadcast into the matching open DocumentGenerator, found
     * by the window_id extra.
     */
    private class MyReceiver(private val windowSDK: WindowSDKImpl) : BroadcastReceiver() {

        private val mWeak = WeakReference(windowSDK)

        override fun onReceive(context: Context, intent: Intent) {
            // Ignores the broadcast once the weak reference has been cleared.
            val windowSDK = mWeak.get() ?: return
            val action = intent.action
            val windowId = intent.getStringExtra("window_id")
            NLog.d(TAG, "onReceive windowId: $windowId, action: $action")
            when (action) {
                ACTION_UPDATE_DOCUMENT_SAVED_STATE -> {
                    val documentSavedState =
                        intent.getParcelableExtra<DocumentSavedState>("document_saved_state")
                    // A missing window_id, an audio window, a window that is no longer open or a
                    // missing parcel all leave the document state unchanged.
                    val generator = windowSDK.mGeneratorMap[windowId]
                    // 还原文档状态
                    if (generator is DocumentGenerator
                        && documentSavedState != null
                    ) {
                        generator.restoreSavedState(documentSavedState)
                    }
                }
            }
        }

        companion object {
            /**
             * 更新文档保存状态的Action
             */
            const val ACTION_UPDATE_DOCUMENT_SAVED_STATE = "com.jalnovo.cyderia.window.state"
        }
    }

    /**
     * Counts windows whose stored label equals fileType: for example, {a: pdf, b: audio, c: pdf}
     * with "pdf" gives 2.
     */
    private fun getWindowSizeByFileType(fileType: String): Int {
        var size = 0
        mMimeTypeMap.forEach {
            if (it.value == fileType) {
                size++
            }
        }
        NLog.d(TAG, "getWindowSize($fileType): $size/${mMimeTypeMap.size}")
        return size
    }

    /**
     * Host callbacks; each call through a null one is skipped. With no onResourceCallBack, onCopy
     * returns null and restoreWindow returns at once.
     */
    override var onWindowListener: IWindowSDK.OnWindowListener? = null
    override var onResourceCallBack: IWindowSDK.OnResourceCallBack? = null
    override var onConnectionListener: IWindowSDK.OnConnectionListener? = null

    /**
     * 上报窗体使用时长的事件
     */
    internal fun sendAnalyzeWindowDuration(view: MainContract.View) {
        // Whole seconds since the window's start time: for example, 90500 ms gives 90. Nothing is
        // sent when the window has no start time.
        val startTime = windowUseTimeMap[view.windowId]
        if (startTime != null) {
            val duration = (System.currentTimeMillis() - startTime) / 1000
            val docType: String
            val content = view.contentView
            if (content is PdfView) {
                docType = "pdf"
            } else if (content is AudioView) {
                docType = "media"
            } else {
                // Any content other than PdfView or AudioView is also reported as pdf.
                docType = "pdf"
            }
            sendAnalyzeWindowDuration(docType, duration)
        }
    }

    /**
     * 使用类型上报时长的事件
     */
    private fun sendAnalyzeWindowDuration(docType: String, duration: Long) {
        val params = mutableMapOf<String, Any>()
        params["doc"] = docType
        params["duration"] = duration
        AnalyzeProxy.onEvent("whiteboard_duration_window", params)
    }

    /**
     * Runs inline on the main thread and otherwise posts to mHandler. Posted work is dropped if
     * release runs first.
     */
    private fun runOnUIThread(method: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method.invoke()
        } else {
            mHandler.post {
                method.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "WindowSDKImpl"
    }
}
