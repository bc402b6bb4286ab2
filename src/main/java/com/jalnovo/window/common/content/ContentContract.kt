/*
 * Declares a paired View and Presenter for displayed content. Each side is bound with start, which
 * takes the other side. Most operations appear on both sides with matching signatures. Presenter
 * returns nullable bitmaps, beans and bounds where View returns non-null ones.
 */
package com.jalnovo.window.common.content

import android.graphics.Bitmap
import android.graphics.RectF

interface ContentContract {

    /**
     * T is the type start accepts, V is the Android view asView returns, and K is the bean
     * getContentBean returns.
     */
    interface View<T, V: android.view.View, K : BaseContentBean> {
        fun asView(): V
        fun start(presenter: T)
        fun getBounds(): RectF
        fun getCurrentBitmap(isThumbnail: Boolean): Bitmap
        fun getContentBean():K
        /**
         * The size-update steps (start, continue, end, exit) each return a Boolean on the View
         * side.
         */
        fun startUpdateSize() : Boolean
        fun continueUpdateSize(width: Int, height: Int) : Boolean
        fun endUpdateSize() : Boolean
        fun exitUpdateSize() : Boolean
        fun requestLayout(width: Int, height: Int)
        fun open(filePath: String, mimeType: String, listener: OnOpenListener<K>? = null)
        /**
         * onSuccess receives width, height and maxProgress, which match the fields of
         * BaseContentBean.
         */
        fun prepare(filePath: String, mimeType: String, onFail: ((msg: String) -> Unit)? = null, onSuccess: ((width: Int, height: Int, maxProgress: Int) -> Unit)? = null)
        fun close()
    }

    interface Presenter<T : View<*, *, *>, K: BaseContentBean> {
        fun continueUpdateSize(width: Int, height: Int)
        fun endUpdateSize()
        fun exitUpdateSize()
        fun getCurrentBitmap(isThumbnail: Boolean): Bitmap?
        fun getContentBean():K?
        fun startUpdateSize()
        fun getBounds(): RectF?
        fun start(view: T)
        fun open(filePath: String, mimeType: String, listener: OnOpenListener<K>? = null)
        fun stop()
        fun requestLayout(width: Int, height: Int)
        fun close()
        /**
         * Only Presenter receives clicks, identified by a type string and the clicked view.
         */
        fun onClickView(type: String, view: android.view.View)
        fun prepare(filePath: String, mimeType: String, onFail: ((msg: String) -> Unit)? = null, onSuccess: ((width: Int, height: Int, maxProgress: Int) -> Unit)? = null)
    }
}
