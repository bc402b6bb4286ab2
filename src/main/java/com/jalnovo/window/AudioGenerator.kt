/*
 * Builds and runs an audio playback window. It checks the mime type, creates a new AudioView and
 * AudioPresenter, and connects them to a lazily created MainView and AudioMainPresenter. open
 * copies the file on one background thread through the listener's onCopy, then goes back to the
 * main thread to register the copy and start playback through openNow. restore skips the copy and
 * rebuilds the playback state from saved info. createAudioInfo must succeed before mMainPresenter
 * is first touched, and release clears pending work.
 */
package com.jalnovo.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.FileUtils
import com.jalnovo.media.MediaBean
import com.jalnovo.media.MediaContract
import com.jalnovo.media.MediaSavedState
import com.jalnovo.media.audio.AudioPresenter
import com.jalnovo.media.audio.AudioView
import com.jalnovo.window.api.persistent.AudioDisplaySaveInfo
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.content.OnOpenListener
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.main.AudioMainPresenter
import com.jalnovo.window.ui.main.MainView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode

/**
 * 音频窗口生成器
 */
internal class AudioGenerator(private val mContext: Context, private val mOnActionListener: OnActionListener) :
    IGenerator<MediaSavedState, AudioDisplaySaveInfo> {
    companion object {
        private const val TAG = "AudioGenerator"

        private const val DEFAULT_AUDIO_WIDTH = 306.67f
        private const val DEFAULT_AUDIO_HEIGHT = 84.67f

    }

    private val mMainView by lazy(LazyThreadSafetyMode.NONE) { MainView(mContext) }
    /**
     * The first access reads mAudioPresenter, which is lateinit, so touching this before
     * createAudioInfo has set it throws UninitializedPropertyAccessException.
     */
    private val mMainPresenter by lazy(LazyThreadSafetyMode.NONE) { AudioMainPresenter(mContext, mAudioPresenter, mOnActionListener) }
    private lateinit var mAudioPresenter: AudioPresenter
    lateinit var mAudioView: MediaContract.View

    private val mDefaultWidth = DisplayUtil.dp2px(mContext, DEFAULT_AUDIO_WIDTH)
    private val mDefaultHeight = DisplayUtil.dp2px(mContext, DEFAULT_AUDIO_HEIGHT)
    /**
     * Stays null until initExecutor runs; release sets it back to null so a later open builds a
     * new one.
     */
    private var mExecutor: ExecutorService? = null
    private val mHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    override fun open(bean: FileBean, listener: IGenerator.OnGeneratorListener?) {
        val result = createAudioInfo(bean.mimeType)
        // A non-audio type fails here, before either presenter is started.
        if (!result) {
            listener?.onFail("mimeType is ${bean.mimeType}")
            return
        }

        mMainPresenter.start(mMainView)
        mAudioPresenter.prepare(bean.filePath, bean.mimeType)

        val title = FileUtils.getFileNameExceptPath(bean.filePath)
        mMainPresenter.createSize(bean.width, bean.height, mDefaultWidth, mDefaultHeight)
        NLog.d(TAG, "open mDefaultWidth: $mDefaultWidth, mDefaultHeight: $mDefaultHeight")

        mMainPresenter.onStart(bean.mimeType, title, 1, null)

        initExecutor()
        // The copy runs off the main thread. The returned pair is read as resource id (first) and
        // copied path (second). With a null listener, data is null and the failure branch does
        // nothing.
        mExecutor?.execute {
            val data = listener?.onCopy(mMainView.windowId, bean.filePath)
            runOnUIThread {
                if (data == null || data.first == null || data.second == null) {
                    listener?.onFail("Create resource fail")
                    return@runOnUIThread
                }

                mMainPresenter.notifyUpdateFileResource(data.first!!, data.second!!)
                // The window plays the copied path, not the original, starting at volume 0.5 with
                // position and duration 0.
                val savedState = MediaSavedState(
                    data.second!!, title, bean.mimeType,
                    bean.width, bean.height, 0.5, 0, 0
                )

                openNow(savedState, listener)
            }
        }
    }

    override fun stop() {
        mAudioPresenter.pause()
    }

    override fun restoreSavedState(savedState: MediaSavedState) {

    }

    /**
     * Only restore passes onStart, so it can size the window from the loaded MediaBean.
     */
    private fun openNow(savedState: MediaSavedState, listener: IGenerator.OnGeneratorListener?, onStart: ((MediaBean) -> Unit)? = null) {
        mAudioPresenter.open(savedState, object : OnOpenListener<MediaBean> {
            override fun onStart(data: MediaBean) {
                onStart?.invoke(data)
            }

            override fun onLoaderComplete() {

            }

            override fun onProgress(current: Int, max: Int) {
                mMainPresenter.onProgress(1, max)
            }

            override fun onCancel() {
            }

            // Both outcomes call onPrepareCompleted before the final callback, so the listener
            // gets the window even when loading fails.
            override fun onFail(msg: String) {
                mMainPresenter.onFail(msg, null)
                listener?.onPrepareCompleted(mMainView.windowId, mMainView, mMainPresenter)
                listener?.onFail(msg)
            }

            override fun onSuccess() {
                mMainPresenter.onSuccess(mAudioView.asView())
                listener?.onPrepareCompleted(mMainView.windowId, mMainView, mMainPresenter)
                listener?.onSuccess(mMainView.windowId)
            }

        })
    }

    override fun show(isShow: Boolean, x: Float, y: Float) {
        mMainPresenter.show(isShow, x, y)
    }

    override fun updateFileResource(resourceId: String, resourcePath: String) {
        mMainPresenter.notifyUpdateFileResource(resourceId, resourcePath)
    }

    override fun updateThumbnailResource(resourceId: String, resourcePath: String) {
        mMainPresenter.notifyUpdateThumbnailResource(resourceId, resourcePath)
    }

    override fun getSaveInfo(): DisplayElementBaseSaveInfo {
        return mMainPresenter.getSaveInfo()
    }

    override fun restore(bean: FileBean, saveInfo: AudioDisplaySaveInfo, listener: IGenerator.OnGeneratorListener?) {
        NLog.d(TAG, "restore bean: $bean, bean.filePath: ${bean.filePath}")
        val result = createAudioInfo(bean.mimeType)
        if (!result) {
            listener?.onFail("mimeType is ${bean.mimeType}")
            return
        }

        mMainPresenter.start(mMainView)
        // getContentSize may return null; then the bean's own width and height are used.
        val size = mMainPresenter.getContentSize(bean.width, bean.height)
        val width = size?.first ?: bean.width
        val height = size?.second ?: bean.height
        // Saved position and duration are divided by 10000 before use, e.g. a saved position of
        // 250000 becomes 25.
        val savedState = MediaSavedState(
            bean.filePath, saveInfo.title, bean.mimeType,
            width, height, saveInfo.volumes, saveInfo.position / 10000, saveInfo.duration / 10000
        )

        // Size and title are set only once the loaded MediaBean arrives, using its dimensions as
        // the defaults and its maxProgress as the progress maximum.
        openNow(savedState, listener) { documentBean ->
            val title = FileUtils.getFileNameExceptPath(bean.filePath)
            mMainPresenter.createSize(bean.width, bean.height, documentBean.width, documentBean.height)
            mMainPresenter.onStart(bean.mimeType, title, documentBean.maxProgress, null)
        }
    }

    override fun release() {
        // Drops every queued main-thread post from runOnUIThread, then interrupts a copy still
        // running.
        mHandler.removeCallbacksAndMessages(null)
        mExecutor?.shutdownNow()
        mExecutor = null
    }

    /**
     * Each call replaces the view and presenter with a new pair and starts the presenter on that
     * view. It returns false, leaving both fields unset on a first call, for any type FileType
     * does not map to "audio".
     */
    private fun createAudioInfo(mimeType: String): Boolean {
        val fileType = FileType.getFileType(mimeType)
        var result = true
        if (fileType == "audio") {
            mAudioView = AudioView(mContext)
            mAudioPresenter = AudioPresenter()
        } else {
            result = false
        }

        if (result) {
            mAudioPresenter.start(mAudioView)
        }

        return result
    }

    private fun initExecutor() {
        // A single-thread pool is built again when it is missing or already shut down, so copies
        // run one at a time in order.
        if (mExecutor == null || mExecutor!!.isShutdown) {
            mExecutor = Executors.newFixedThreadPool(1)
        }
    }

    private fun runOnUIThread(method: () -> Unit) {
        // On the main thread the block runs at once; otherwise it is posted to the main looper.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method.invoke()
        } else {
            mHandler.post { method.invoke() }
        }
    }
}
