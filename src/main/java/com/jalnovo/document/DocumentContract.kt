/*
 * Contract between a document view and its presenter. Both sides offer the same page, bitmap and
 * scroll queries; the view's offset scrolls also take a DisplayMode so it can move either the
 * preview grid or the page list. Of the methods declared here, switchMode belongs to the view and
 * getSavedState, whose result open accepts, to the presenter.
 */
package com.jalnovo.document

import android.graphics.Bitmap
import com.jalnovo.document.listener.OnPageChangeListener
import com.jalnovo.document.listener.OnViewScrollListener
import com.jalnovo.document.ui.base.DisplayMode
import com.jalnovo.window.common.content.ContentContract
import com.jalnovo.window.common.content.OnOpenListener

interface DocumentContract {

    interface View : ContentContract.View<Presenter, android.view.View, DocumentBean> {
        fun open(savedState: DocumentSavedState, listener: OnOpenListener<DocumentBean>?)
        fun openFullScreen()
        fun setOnPageChangedListener(listener: OnPageChangeListener)
        fun addOnScrollListener(listener: OnViewScrollListener)
        fun removeOnScrollListener(listener: OnViewScrollListener)
        fun getPageCount(): Int
        fun getCurrentPageIndex(): Int
        fun getPageBitmap(index: Int): Bitmap?
        fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean
        fun getPageWidth(): Int
        fun getPageHeight(): Int
        fun getScrollDistance(): Int
        fun getScrollPercent(): Float
        /**
         * In AbsDocumentView the PREVIEW mode scrolls the thumbnail grid and any other mode the
         * page list.
         */
        fun scrollTo(x: Int, y: Int, mode: DisplayMode)
        fun scrollBy(x: Int, y: Int, mode: DisplayMode)
        /**
         * Seeks by scroll percent; AbsDocumentView converts it using the page item's size along
         * the scroll axis.
         */
        fun scrollTo(percent: Float)
        fun previousPage()
        fun nextPage()
        /**
         * In AbsDocumentView this is true while the PREVIEW display mode is active.
         */
        fun isPreviousMode(): Boolean
        fun switchMode(mode: DisplayMode)
    }

    interface Presenter : ContentContract.Presenter<View, DocumentBean> {
        fun open(savedState: DocumentSavedState, listener: OnOpenListener<DocumentBean>?)
        fun setOnPageChangedListener(listener: OnPageChangeListener)
        fun addOnScrollListener(listener: OnViewScrollListener)
        fun removeOnScrollListener(listener: OnViewScrollListener)
        fun getPageCount(): Int
        fun getCurrentPageIndex(): Int
        fun getPageBitmap(index: Int): Bitmap?
        fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean
        fun getPageWidth(): Int
        fun getPageHeight(): Int
        fun getScrollDistance(): Int
        fun getScrollPercent(): Float
        fun scrollTo(x: Int, y: Int)
        fun scrollBy(x: Int, y: Int)
        fun scrollTo(percent: Float)
        fun previousPage()
        fun nextPage()
        fun getSavedState(): DocumentSavedState
    }
}
