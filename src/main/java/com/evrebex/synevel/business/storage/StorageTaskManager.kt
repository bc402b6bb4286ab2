/*
 * Runs storage jobs on one background thread: loading and saving board files, exporting pictures
 * and PDFs, and copying files. Most jobs are keyed by a random UUID that callers can pass to
 * cancelTask. The constructor builds cache paths under the app's files directory, registers for
 * board lifecycle events and queues the parser-initialisation task, so that task runs before every
 * later job on the same single thread. Methods that need the parser call checkParserCacheLock,
 * which blocks until that task has published the parser and then replays any types registered
 * meanwhile. onDestroy cancels tracked jobs, stops the executor and deletes the image caches.
 */
package com.evrebex.synevel.business.storage

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.business.storage.task.BaseTask.OnCancelListener
import com.evrebex.synevel.business.storage.task.CopyFileTask
import com.evrebex.synevel.business.storage.task.LoadMHBTask
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListenerWrapper
import com.evrebex.synevel.business.storage.task.OnPicTaskListener
import com.evrebex.synevel.business.storage.task.OnPicTaskListenerWrapper
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.business.storage.task.OnTaskListenerWrapper
import com.evrebex.synevel.business.storage.task.SaveMHBTask
import com.evrebex.synevel.business.storage.task.SavePDFTask
import com.evrebex.synevel.business.storage.task.SavePictureTask
import com.evrebex.synevel.business.storage.task.bean.PictureInputBean
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.document.DocumentAdapterFactory
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserFactory
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.FileStructure
import com.syviza.commons.util.FileUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Registers itself with the board's lifecycle so onDestroy can tear down the executor and caches
 * when the board is destroyed.
 */
class StorageTaskManager(val mxBoard: MXBoard) : LifecycleListener {

    companion object {
        private const val TAG = "StorageTaskManager"
    }

    /// 工作线程池
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /// 任务队列
    private val mTaskMap = HashMap<String, BaseTask>()

    /// 回调线程
    private val mHandler = Handler(Looper.getMainLooper())

    /// 取消任务后的监听器
    private val mOnCancelListeners = ArrayList<OnCancelListener>()

    /// mhb文件解析缓存目录
    private val CACHE_MHB_DIR: String

    /**
     * Assigned only inside the init task. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why readers first check mParserIsInit or call
     * checkParserCacheLock.
     */
    private lateinit var mParser: ISaveInfoParser

    /// mhb缩略图保存路径
    val CACHE_THUMBNAIL_FILE_PATH: String

    /// 图片文件保存目录
    private val CACHE_IMAGE_DIR: String

    /// 灰度图片文件保存目录
    private val CACHE_GRAY_IMAGE_DIR: String

    /// 幻灯片图片缓存路径
    private val CACHE_SLIDE_IMAGE_DIR: String

    /// 主文件夹
    private val cacheDir = mxBoard.context.filesDir.path + "${File.separator}.MXBoard"

    /// 标记parser是否初始化完成，若完成则无需加锁
    @Volatile
    private var mParserIsInit = false

    /// parser 初始化的锁: a save or load started before the init task is done waits on it
    private val mParserLock = Object()

    // 定义一个文档解析器缓存下来
    private val mDocumentAdapter: IDocumentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DocumentAdapterFactory.createZipDocumentAdapter()
    }

    /// 标记parser 缓存列表是否更新
    private var mNeedRefreshParserCacheList = false

    /// 记录前端注册的省略元素类列表，用于重建Parser
    private val mOmitElementsSaveInfoList = ArrayList<Class<out ElementSaveInfo>>()

    /// 记录前端注册的注解列表，用于重建Parser
    private val mProcessAnnotationList = ArrayList<Class<*>>()

    /**
     * Each cache path is built under cacheDir. For example, the thumbnail becomes
     * <filesDir>/.MXBoard/Thumbnail/thumbnail.png, and the gray image directory sits inside the
     * Images directory.
     */
    init {
        CACHE_MHB_DIR = cacheDir + "${File.separator}mhb"
        CACHE_THUMBNAIL_FILE_PATH = cacheDir + "${File.separator}Thumbnail${File.separator}thumbnail.png"
        CACHE_IMAGE_DIR = cacheDir + "${File.separator}Images"
        CACHE_GRAY_IMAGE_DIR = cacheDir + "${File.separator}Images${File.separator}gray"
        CACHE_SLIDE_IMAGE_DIR = cacheDir + "${File.separator}SlideImages"

        mxBoard.lifecycle.addListener(this)

        // Queued last in construction so it is the first task on the single-thread executor.
        executeInitParser()
    }

    /**
     * 添加元素过滤器，这类元素不支持保存
     * @param elementSaveInfoTypes 元素过滤器类型
     */
    fun addOmitElementsSaveInfo(vararg elementSaveInfoTypes: Class<out ElementSaveInfo>) {
        // After init, the type goes straight to the parser without locking. Before that, it is
        // stored under the same lock the init task holds, so either the init task picks it up or
        // the later replay in checkParserCacheLock does.
        if (mParserIsInit) {
            mParser.addOmitElementsSaveInfo(*elementSaveInfoTypes)
        } else {
            synchronized(mParserLock) {
                mOmitElementsSaveInfoList.addAll(elementSaveInfoTypes)
                mNeedRefreshParserCacheList = true
            }
        }

    }

    /**
     * 添加自定义的注解，例如：{@link com.evrebex.synevel.display.extension.SlideExtension}
     */
    fun processAnnotation(type: Class<*>) {
        // Same pattern as addOmitElementsSaveInfo: direct call once the parser exists, otherwise
        // queued under the lock and flagged for replay.
        if (mParserIsInit) {
            mParser.processAnnotation(type)
        } else {
            synchronized(mParserLock) {
                mProcessAnnotationList.add(type)
                mNeedRefreshParserCacheList = true
            }
        }
    }

    /**
     * May block the calling thread until the parser has been built.
     */
    fun <T> parseXml2SaveInfo(xml: String): T {
        checkParserCacheLock()
        return mParser.parse<T>(xml)
    }

    fun <T> deparseSaveInfo2Xml(saveInfo: T): String {
        checkParserCacheLock()
        return mParser.deparse(saveInfo)
    }

    /**
     * The alias is required and must not be empty; it is added to FileStructure.extensionFileName,
     * which clearExtensionFileSaveInfo empties.
     */
    fun addExtensionFileSaveInfo(fileSaveInfo: Class<out ExtensionFileSaveInfo>) {
        val annotation = fileSaveInfo.getAnnotation(SaveInfoContract::class.java)
        if (annotation == null || annotation.alias.isNullOrEmpty()) {
            throw IllegalArgumentException("${fileSaveInfo.simpleName}必需使用SaveInfoContract设置名称, 且名称不能为空")
        }
        FileStructure.extensionFileName.add(annotation.alias)
    }

    /**
     * 清理额外需要保存的数据
     */
    fun clearExtensionFileSaveInfo() {
        NLog.i(TAG, "clearExtensionFileSaveInfo")
        FileStructure.extensionFileName.clear()
    }

    /**
     * 获取幻灯片图片存储路径
     */
    fun getPictureBasePath(): String {
        return CACHE_SLIDE_IMAGE_DIR
    }

    /**
     * 获取图片基础存储路径
     */
    fun getPictureCacheBasePath(): String {
        return CACHE_IMAGE_DIR
    }

    /**
     * Returns nothing, so the caller gets no UUID to cancel this load; the task is still tracked
     * in mTaskMap, so cancelAll reaches it.
     */
    fun loadMHB(
        mhbPath: String, loadListener: LoadMHBTaskListener<ArrayList<Slide>>
    ) {
        // Blocks the caller, even on the main thread, until parser initialisation has finished.
        checkParserCacheLock()

        val uuid = UUID.randomUUID().toString()
        // The wrapper receives the UUID and this manager along with the caller's listener.
        val taskListener = LoadMHBTaskListenerWrapper(uuid, this, loadListener)
        val task =
            LoadMHBTask(mhbPath, CACHE_MHB_DIR, mxBoard, taskListener, mDocumentAdapter, mParser)
        execute(task, uuid)
    }

    /**
     * Returns the UUID for cancelTask; the task gets the mhb cache directory, the thumbnail path,
     * the shared adapter and the parser.
     */
    fun saveAsMHBAndUpdateStatus(
        mhbPath: String,
        onTaskListener: OnTaskListener<String>,
        extensionFiles: List<ExtensionFileSaveInfo>? = null
    ): String {
        checkParserCacheLock()

        val uuid = UUID.randomUUID().toString()
        val taskListener = OnTaskListenerWrapper(uuid, this, onTaskListener)
        val task = SaveMHBTask(
            mhbPath,
            CACHE_MHB_DIR,
            CACHE_THUMBNAIL_FILE_PATH,
            extensionFiles,
            mxBoard,
            taskListener,
            mDocumentAdapter,
            mParser
        )
        return execute(task, uuid)
    }

    /**
     * 保存文件保存，不将该线程加入到任务取消的listener中，在退出白板后不会被取消
     * @param mhbPath 保存文件的路径
     * @param onTaskListener SaveFile的回调
     * @param extensionFiles 额外的文件
     */
    fun saveAsMHBWithoutCancel(
        mhbPath: String,
        onTaskListener: OnTaskListener<String>,
        extensionFiles: List<ExtensionFileSaveInfo>? = null
    ) {
        checkParserCacheLock()

        val uuid = UUID.randomUUID().toString()
        val taskListener = OnTaskListenerWrapper(uuid, this, onTaskListener)
        val task = SaveMHBTask(
            mhbPath,
            CACHE_MHB_DIR,
            CACHE_THUMBNAIL_FILE_PATH,
            extensionFiles,
            mxBoard,
            taskListener,
            mDocumentAdapter,
            mParser
        )
        // Submitted directly without an entry in mTaskMap, so cancelTask, cancelAll and onDestroy
        // cannot reach it. If the executor is already shut down, the task is dropped and the
        // listener is never called.
        if (!mExecutor.isShutdown) {
            mExecutor.execute(task)
            NLog.d(TAG, "execute: saveAsMHBWithoutCancel")
        }
    }

    /**
     * Does not wait for the parser. Cached images go to the gray directory when grayStyle is true,
     * otherwise to the Images directory. Width and height default to the board's picture config.
     */
    fun saveAsPicture(
        grayStyle: Boolean = false,
        indexes: ArrayList<Int>,
        picturePath: String,
        onPicTaskListener: OnPicTaskListener<String>,
        picWidth: Int = mxBoard.config.pictureConfig.width,
        picHeight: Int = mxBoard.config.pictureConfig.height
    ): String {
        NLog.d(TAG, "saveAsPicture: grayStyle = $grayStyle")
        val inputBean = PictureInputBean()
        inputBean.pictureDir = picturePath
        inputBean.isGrayStyle = grayStyle
        inputBean.cacheImageDir = if (grayStyle) CACHE_GRAY_IMAGE_DIR else CACHE_IMAGE_DIR
        inputBean.isForce = false
        inputBean.slideIndexes = indexes
        inputBean.width = picWidth
        inputBean.height = picHeight

        val uuid = UUID.randomUUID().toString()
        val taskListener = OnPicTaskListenerWrapper(uuid, this, onPicTaskListener)
        // Forwards every callback to the UUID-aware wrapper, except setNeedSave, which goes
        // straight to the caller's listener.
        val tempListener = object : OnPicTaskListener<String> {
            override fun onProgress(progress: Int, total: Int) {
                taskListener.onProgress(progress, total)
            }

            override fun onFailure() {
                taskListener.onFailure()
            }

            override fun onCancel() {
                taskListener.onCancel()
            }

            override fun setNeedSave(id: String, needSave: Boolean) {
                onPicTaskListener.setNeedSave(id, needSave)
            }

            override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {
                taskListener.onCacheBitmap(slideId, bitmap)
            }

            override fun onCacheFile(slideId: String, path: String) {
                taskListener.onCacheFile(slideId, path)
            }

            override fun onSuccess(result: String) {
                taskListener.onSuccess(result)
            }
        }

        val task = SavePictureTask(inputBean, mxBoard, tempListener)
        return execute(task, uuid)
    }

    /**
     * The caller's listener is passed through unwrapped, and the shared Images cache directory is
     * handed to the task.
     */
    fun saveAsPDF(
        pdfPath: String, pictureDir: String, onTaskListener: OnTaskListener<String>,
        pdfWidth: Int = mxBoard.config.pictureConfig.width,
        pdfHeight: Int = mxBoard.config.pictureConfig.height
    ): String {
        val uuid = UUID.randomUUID().toString()
        val task =
            SavePDFTask(
                pdfPath,
                pictureDir,
                CACHE_IMAGE_DIR,
                mxBoard,
                onTaskListener,
                pdfWidth,
                pdfHeight
            )
        return execute(task, uuid)
    }

    fun copyFile(srcPaths: List<String>, dstDir: String, onTaskListener: OnTaskListener<String>): String {
        val uuid = UUID.randomUUID().toString()
        // TextUtils.isEmpty treats an empty dstDir as missing. In that case the default
        // SlideImages/pdf directory is deleted before it is used, so earlier copies there are
        // removed.
        val slideDir = if (TextUtils.isEmpty(dstDir)) {
            val defaultDir = CACHE_SLIDE_IMAGE_DIR + File.separator + "pdf"
            FileUtils.deleteFile(defaultDir)
            defaultDir
        } else {
            dstDir
        }
        val task = CopyFileTask(srcPaths, slideDir, onTaskListener)
        return execute(task, uuid)
    }

    /**
     * If the executor is shut down, the task is neither stored nor run, but the UUID is still
     * returned; cancelTask with that UUID then does nothing.
     */
    private fun execute(task: BaseTask, uuid: String): String {
        if (!mExecutor.isShutdown) {
            mTaskMap[uuid] = task
            mExecutor.execute(task)
            NLog.d(TAG, "execute: Executor.isShutdown = ${mExecutor.isShutdown}")
        }
        return uuid
    }

    /**
     * An unknown UUID is ignored; a known task is removed from the map right after cancel is
     * requested.
     */
    fun cancelTask(uuid: String) {
        val task = mTaskMap[uuid] ?: return
        task.cancel()
        mTaskMap.remove(uuid)
    }

    fun cancelTask(uuid: String, onCancelListener: OnCancelListener) {
        val task = mTaskMap[uuid] ?: return
        task.cancel(onCancelListener)
        mTaskMap.remove(uuid)
    }

    /**
     * The keys are copied first because notifyCancel removes entries from mTaskMap. For example,
     * with tasks A and B and one listener: A's callback leaves one entry, so nothing fires; B's
     * callback empties the map, so the listener fires and is cleared. With an empty map, the
     * listener waits until a later notifyCancel empties it.
     */
    fun cancelAll(onCancelListener: OnCancelListener? = null) {
        if (onCancelListener != null)
            mOnCancelListeners.add(onCancelListener)

        val keys = ArrayList<String>()
        keys.addAll(mTaskMap.keys)
        for (i in 0 until keys.size) {
            val key = keys[i]
            val task = mTaskMap[key]
            // The elvis branch runs when task?.cancel yields null, which covers a key with no
            // task; it then calls notifyCancel directly.
            task?.cancel(object : OnCancelListener {
                override fun onCancel() {
                    mHandler.post { notifyCancel(key) }
                }
            }) ?: notifyCancel(key)
        }
    }

    private fun notifyCancel(key: String) {
        mTaskMap.remove(key)
        if (mTaskMap.size == 0 && mOnCancelListeners.size > 0) {
            for (temp in mOnCancelListeners) {
                temp.onCancel()
            }
            mOnCancelListeners.clear()
        }
    }

    /**
     * Holds mParserLock for the whole build, so early registrations block until it finishes. The
     * SlideExtension annotation is always processed. mParser is assigned before the volatile flag
     * is set, so a reader that sees the flag true also sees the parser. notifyAll wakes callers
     * waiting in checkParserCacheLock.
     */
    private fun executeInitParser() {
        val task = object : BaseTask() {
            override fun run() {
                synchronized(mParserLock) {
                    val start = System.currentTimeMillis()
                    val parser = SaveInfoParserFactory.createXStreamSaveInfoParser()
                    mOmitElementsSaveInfoList.forEach {
                        parser.addOmitElementsSaveInfo(it)
                    }
                    parser.processAnnotation(SlideExtension::class.java)

                    mProcessAnnotationList.forEach {
                        parser.processAnnotation(it)
                    }
                    mParser = parser
                    mParserIsInit = true
                    mParserLock.notifyAll()
                    NLog.d(
                        TAG,
                        "run: executeInitParser mParserIsInit = $mParserIsInit, internal = ${System.currentTimeMillis() - start}"
                    )
                }
            }
        }
        // Goes through execute, so this task also gets a map entry that cancelAll can reach.
        val uuid = UUID.randomUUID().toString()
        execute(task, uuid)
    }

    /**
     * The wait runs in a loop so that a wakeup before the flag is set sends the caller back to
     * waiting. After init, the fast path replays pending registrations without taking the lock.
     */
    private fun checkParserCacheLock() {
        NLog.d(TAG, "checkParserCacheLock: mParserIsInit = $mParserIsInit, mNeedRefreshParserCacheList = $mNeedRefreshParserCacheList")
        fun refreshParserCacheList() {
            if (mNeedRefreshParserCacheList) {
                mOmitElementsSaveInfoList.forEach {
                    mParser.addOmitElementsSaveInfo(it)
                }

                mProcessAnnotationList.forEach {
                    mParser.processAnnotation(it)
                }
                mNeedRefreshParserCacheList = false
            }
        }

        if (mParserIsInit) {
            refreshParserCacheList()
        } else {
            synchronized(mParserLock) {
                while (!mParserIsInit) mParserLock.wait()
                refreshParserCacheList()
            }
        }
    }

    override fun onReady() {
    }

    /**
     * Requests cancellation with no listener, then shutdownNow stops queued tasks and interrupts
     * the running one. Only SlideImages and Images (which includes the gray subdirectory) are
     * deleted; the mhb directory and the thumbnail remain.
     */
    override fun onDestroy() {
        NLog.d(TAG, "onDestroy")
        cancelAll()
        mExecutor.shutdownNow()
        FileUtils.deleteFile(getPictureBasePath())
        FileUtils.deleteFile(getPictureCacheBasePath())
    }
}
