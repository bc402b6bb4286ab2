/*
 * Builds a document window for a file. It picks a view and presenter by MIME type, then moves a
 * main presenter through size, start, progress, and success or failure, reporting each step to an
 * OnGeneratorListener. A fresh open asks the presenter to prepare the file, has the listener copy
 * it to a resource, then opens the copy. Restore skips preparing and opens the given path at a
 * saved scroll offset. Presenter callbacks may arrive off the main thread, so UI work goes through
 * a main-looper Handler.
 */
package com.jalnovo.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jalnovo.document.DocumentBean
import com.jalnovo.document.DocumentContract
import com.jalnovo.document.DocumentPresenter
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.document.PdfView
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.api.persistent.DocumentDisplaySaveInfo
import com.jalnovo.window.common.FileType
import com.jalnovo.window.common.content.OnOpenListener
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.main.DocumentMainPresenter
import com.jalnovo.window.ui.main.MainView
import kotlin.math.max
import com.jalnovo.window.IGenerator.OnGeneratorListener

class DocumentGenerator(
    internal val mContext: Context,
    private val mOnActionListener: OnActionListener,
    private val mCydeRiaActivityInfo: CydeRiaActivityInfo,
    private val mCommonConfigBean: CommonConfigBean,
) : IGenerator<DocumentSavedState, DocumentDisplaySaveInfo> {
    /**
     * Bound to the main looper so that posts from runOnUIThread run on the UI thread; release
     * clears its queue.
     */
    private val mHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    internal val mMainView: MainView by lazy(LazyThreadSafetyMode.NONE) { MainView(mContext) }

    private lateinit var mDocumentPresenter: DocumentPresenter
    internal lateinit var mDocumentView: DocumentContract.View
    /**
     * Built on first access from the current mDocumentPresenter, so it must not be read before
     * createDocumentInfo assigns that presenter, or the lateinit read throws.
     */
    internal val mMainPresenter: DocumentMainPresenter by lazy(LazyThreadSafetyMode.NONE) {
        DocumentMainPresenter(
            mContext,
            mDocumentPresenter,
            mOnActionListener,
            mCydeRiaActivityInfo,
            mCommonConfigBean
        )
    }

    override fun open(bean: FileBean, listener: OnGeneratorListener?) {
        // Unsupported types stop here, before anything is started or shown.
        val result = createDocumentInfo(bean.mimeType)
        if (!result) {
            listener?.onFail("mimeType is ${bean.mimeType}")
            return
        }
        mMainPresenter.start(mMainView)
        // The first lambda handles a failed prepare; the second handles a successful one and
        // receives visible counts and a progress total.
        mDocumentPresenter.prepare(bean.filePath, bean.mimeType, { msg ->
            runOnUIThread {
                // With no measured counts, the failure window uses a fixed 480 by 270 size.
                mMainPresenter.createSize(
                    bean.width,
                    bean.height,
                    480,
                    270
                )
                mMainPresenter.onFail(mContext.getString(R.string.window_failed_reason), null)
                listener?.onPrepareCompleted(mMainView.windowId, mMainView, mMainPresenter)
                // An I/O error during prepare is still reported as success
                if (ERROR_IO_EXCEPTION == msg) {
                    listener?.onSuccess(mMainView.windowId)
                } else {
                    listener?.onFail(msg)
                }
            }
        }, { visibleCountHorizontal, visibleCountVertical, progress ->
            runOnUIThread {
                val fileName = bean.fileName
                mMainPresenter.createSize(bean.width, bean.height, visibleCountHorizontal, visibleCountVertical)
                mMainPresenter.onStart(bean.mimeType, fileName, progress, null)
                listener?.onPrepareCompleted(mMainView.windowId, mMainView, mMainPresenter)
                // Shows about a tenth of the total as done: a total of 50 gives 5, and any total
                // below 20 still gives 1.
                val value = max(1, (progress * 0.1).toInt())
                mMainPresenter.onProgress(value, progress)
            }
            // Runs on the thread that delivered the prepare callback, between the two UI blocks; a
            // null listener or a null pair ends in the create-resource failure below.
            val sourcePath: Pair<String, String>? = listener?.onCopy(mMainView.windowId, bean.filePath)
            runOnUIThread {
                // After the copy, progress moves to about 80 percent, for example 40 of 50.
                val value = max(1, (progress * 0.8).toInt())
                mMainPresenter.onProgress(value, progress)

                val sourceId = sourcePath?.first
                val filePath = sourcePath?.second
                if (sourceId != null && filePath != null) {
                    mMainPresenter.notifyUpdateFileResource(sourceId, filePath)
                    // Opens the copied path, not the original, with zero offsets and zero scroll.
                    val savedState = DocumentSavedState(
                        bean.fileName,
                        filePath,
                        bean.mimeType,
                        bean.width,
                        bean.height,
                        0,
                        0,
                        0.0f,
                        -1,
                        -1
                    )
                    // No onStart hook is passed, because the start state was already shown above.
                    openNow(savedState, listener)
                } else {
                    listener?.onFail("Create resource fail")
                }
            }
        })
    }

    override fun stop() {

    }

    override fun restore(bean: FileBean, saveInfo: DocumentDisplaySaveInfo, listener: OnGeneratorListener?) {
        val result = createDocumentInfo(bean.mimeType)
        if (!result) {
            listener?.onFail("mimeType is ${bean.mimeType}")
            return
        }
        mMainPresenter.start(mMainView)
        // Falls back to the bean's own width and height when the presenter returns no content
        // size.
        val contentSize = mMainPresenter.getContentSize(bean.width, bean.height)
        val width = contentSize?.first ?: bean.width
        val height = contentSize?.second ?: bean.height

        val savedState = DocumentSavedState(
            saveInfo.title,
            bean.filePath,
            bean.mimeType,
            width,
            height,
            0,
            0,
            saveInfo.currentVerticalOffsetPercent.toFloat(),
            -1,
            -1
        )
        // Once the document starts, the hook sizes the window from the loaded content and reports
        // that preparation is complete.
        openNow(savedState, listener) {
            val fileName = it.fileName
            mMainPresenter.createSize(
                bean.width,
                bean.height,
                it.width,
                it.height
            )
            mMainPresenter.onStart(bean.mimeType, fileName, it.maxProgress, null)
            listener?.onPrepareCompleted(mMainView.windowId, mMainView, mMainPresenter)
        }
    }

    /**
     * Forwards document presenter callbacks to the main presenter and the listener; onStart is
     * optional and only restore supplies it.
     */
    private fun openNow(savedState: DocumentSavedState, listener: OnGeneratorListener?, onStart: ((DocumentBean) -> Unit)? = null) {
        mDocumentPresenter.open(savedState, object : OnOpenListener<DocumentBean> {
            override fun onStart(content: DocumentBean) {
                onStart?.invoke(content)
            }

            override fun onProgress(progress: Int, total: Int) {
                mMainPresenter.onProgress(progress, total)
            }

            override fun onCancel() {

            }

            // A failure is shown in the window and also passed to the listener.
            override fun onFail(msg: String) {
                mMainPresenter.onFail(msg, null)
                listener?.onFail(msg)
            }

            // The document view is handed to the main presenter only after loading succeeds.
            override fun onSuccess() {
                mMainPresenter.onSuccess(mDocumentView.asView())
                listener?.onSuccess(mMainView.windowId)
            }

            override fun onLoaderComplete() {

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

    override fun restoreSavedState(savedState: DocumentSavedState) {
        mMainPresenter.restoreSavedState(savedState)
    }

    override fun release() {
        // Drops pending UI posts so that blocks queued by open do not run after release.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun createDocumentInfo(mimeType: String): Boolean {
        var result = true
        // Only the pdf file type gets a view and presenter; any other type leaves both lateinit
        // fields unset and returns false.
        if (FileType.getFileType(mimeType) == "pdf") {
            mDocumentView = PdfView(mContext)
            mDocumentPresenter = DocumentPresenter()
        } else {
            result = false
        }
        if (result) {
            // Binds the new view to its presenter before any prepare or open call uses it.
            mDocumentPresenter.start(mDocumentView)
        }
        return result
    }

    private fun runOnUIThread(method: () -> Unit) {
        // Runs the block inline when already on the main thread, otherwise posts it to the main
        // queue.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method()
        } else {
            mHandler.post {
                method()
            }
        }
    }

    companion object {
        private const val TAG = "DocumentGenerator"
        private const val ERROR_IO_EXCEPTION = "IOException"
    }
}
