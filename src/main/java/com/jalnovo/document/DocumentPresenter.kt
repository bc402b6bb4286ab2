/*
 * Forwards document operations from callers to a view that is attached with start and detached
 * with stop, so the presenter holds no document state of its own. While no view is attached, every
 * forwarding call does nothing and getters return fallbacks: null, -1 for page count and index, 0
 * for sizes and scroll distance, 0F for percent and false for drawing. onClickView turns button
 * type strings into mode switches or page turns and reports analytics events. getSavedState
 * combines the view's content bean with its current position into a parcelable snapshot.
 */
package com.jalnovo.document

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.jalnovo.document.listener.OnPageChangeListener
import com.jalnovo.document.listener.OnViewScrollListener
import com.jalnovo.document.ui.base.DisplayMode
import com.jalnovo.window.common.EventValue
import com.jalnovo.window.common.content.OnOpenListener

class DocumentPresenter : DocumentContract.Presenter {
    /**
     * Set only by start and cleared by stop; null is the detached state that every safe call below
     * relies on.
     */
    private var mDocumentView: DocumentContract.View? = null

    override fun prepare(
        filePath: String,
        mimeType: String,
        onFail: ((msg: String) -> Unit)?,
        onSuccess: ((pageWidth: Int, pageHeight: Int, count: Int) -> Unit)?
    ) {
        mDocumentView?.prepare(filePath, mimeType, onFail, onSuccess)
    }

    override fun open(filePath: String, mimeType: String, listener: OnOpenListener<DocumentBean>?) {
        mDocumentView?.open(filePath, mimeType, listener)
    }

    override fun open(savedState: DocumentSavedState, listener: OnOpenListener<DocumentBean>?) {
        mDocumentView?.open(savedState, listener)
    }

    override fun close() {
        mDocumentView?.close()
    }

    override fun getContentBean() = mDocumentView?.getContentBean()

    override fun getBounds(): RectF? = mDocumentView?.getBounds()

    override fun requestLayout(width: Int, height: Int) {
        mDocumentView?.requestLayout(width, height)
    }

    override fun startUpdateSize() {
        mDocumentView?.startUpdateSize()
    }

    override fun continueUpdateSize(width: Int, height: Int) {
        mDocumentView?.continueUpdateSize(width, height)
    }

    override fun endUpdateSize() {
        mDocumentView?.endUpdateSize()
    }

    override fun exitUpdateSize() {
        mDocumentView?.exitUpdateSize()
    }

    /**
     * The reference is stored before view.start(this), so presenter calls the view makes during
     * its own start already reach it.
     */
    override fun start(view: DocumentContract.View) {
        mDocumentView = view
        view.start(this)
    }

    /**
     * Only drops the reference and does not call close, so releasing the document needs a separate
     * close call.
     */
    override fun stop() {
        mDocumentView = null
    }

    override fun setOnPageChangedListener(listener: OnPageChangeListener) {
        mDocumentView?.setOnPageChangedListener(listener)
    }

    /**
     * -1 means no view is attached, which callers can tell apart from a real index or count of 0.
     */
    override fun getPageCount() = mDocumentView?.getPageCount() ?: -1

    override fun getCurrentPageIndex() = mDocumentView?.getCurrentPageIndex() ?: -1

    override fun getPageBitmap(index: Int) = mDocumentView?.getPageBitmap(index)

    /**
     * Returns false without a view, and targetBitmap is then not passed anywhere.
     */
    override fun drawPageBitmap(index: Int, targetBitmap: Bitmap) =
        mDocumentView?.drawPageBitmap(index, targetBitmap) ?: false

    override fun getPageWidth() = mDocumentView?.getPageWidth() ?: 0

    override fun getPageHeight() = mDocumentView?.getPageHeight() ?: 0

    override fun getScrollDistance() = mDocumentView?.getScrollDistance() ?: 0

    override fun getScrollPercent() = mDocumentView?.getScrollPercent() ?: 0F

    /**
     * Both pixel scrolls always pass DisplayMode.CONTENT, whatever mode the view is showing.
     */
    override fun scrollTo(x: Int, y: Int) {
        mDocumentView?.scrollTo(x, y, DisplayMode.CONTENT)
    }

    override fun scrollBy(x: Int, y: Int) {
        mDocumentView?.scrollBy(x, y, DisplayMode.CONTENT)
    }

    override fun scrollTo(percent: Float) {
        mDocumentView?.scrollTo(percent)
    }

    override fun previousPage() {
        mDocumentView?.previousPage()
    }

    override fun nextPage() {
        mDocumentView?.nextPage()
    }

    override fun getCurrentBitmap(isThumbnail: Boolean) =
        mDocumentView?.getCurrentBitmap(isThumbnail)

    override fun addOnScrollListener(listener: OnViewScrollListener) {
        mDocumentView?.addOnScrollListener(listener)
    }

    override fun removeOnScrollListener(listener: OnViewScrollListener) {
        mDocumentView?.removeOnScrollListener(listener)
    }

    /**
     * Type strings other than the three below are ignored.
     */
    override fun onClickView(type: String, btn: View) {
        when (type) {
            "preview" -> {
                // Acts as a toggle: if isPreviousMode is true the view goes back to CONTENT and
                // the close event is logged, otherwise it goes to PREVIEW and the click event is
                // logged; the mime type in the event map is null when there is no content bean.
                mDocumentView?.let { documentView ->
                    val enabled = documentView.isPreviousMode()
                    if (enabled) {
                        documentView.switchMode(DisplayMode.CONTENT)
                        AnalyzeProxy.onEvent(
                            "whiteboard_close_window_preview",
                            mapOf(EventValue.getDocTypeEvent(getContentBean()?.mimeType))
                        )
                    } else {
                        documentView.switchMode(DisplayMode.PREVIEW)
                        AnalyzeProxy.onEvent(
                            "whiteboard_click_window_preview",
                            mapOf(EventValue.getDocTypeEvent(getContentBean()?.mimeType))
                        )
                    }
                }
            }

            "previous_page" -> {
                // Both page-turn branches send the event even when no view is attached, because
                // the onEvent call sits outside the safe call.
                mDocumentView?.previousPage()
                AnalyzeProxy.onEvent(
                    "whiteboard_page_window",
                    EventValue.getOneMap("page_way", "click")
                )
            }

            "next_page" -> {
                mDocumentView?.nextPage()
                AnalyzeProxy.onEvent(
                    "whiteboard_page_window",
                    EventValue.getOneMap("page_way", "click")
                )
            }
        }
    }

    /**
     * Never returns null: a default DocumentBean fills in when none exists. Without a view,
     * currentPage is -1, scrollDistance is 0 and scrollPercent is 0F.
     */
    override fun getSavedState(): DocumentSavedState {
        val contentBean = (getContentBean() ?: DocumentBean())
        return DocumentSavedState(
            contentBean.fileName,
            contentBean.filePath,
            contentBean.mimeType,
            contentBean.width,
            contentBean.height,
            getCurrentPageIndex(),
            getScrollDistance(),
            getScrollPercent(),
            contentBean.firstVisiblePosition,
            contentBean.lastVisiblePosition
        )
    }
}
