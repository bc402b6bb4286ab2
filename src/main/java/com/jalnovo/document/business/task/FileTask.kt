/*
 * Repeats BitmapTask's render-with-cancel-checks sequence but passes no task listener to it, so
 * only the listener given to cancel() hears a cancellation, and the rendered bitmap goes to no
 * one.
 */
package com.jalnovo.document.business.task

import android.graphics.Bitmap
import com.jalnovo.document.persistent.IRender

class FileTask(
    private val mRender: IRender<Bitmap>,
    private val mIndex: Int,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mBitmap: Bitmap?,
    private val mOnTaskListener: OnTaskListener<String>
) :
    BitmapTask(mRender, mIndex, mWidth, mHeight, mBitmap) {

    override fun run() {
        if (tryCallbackCancel()) {
            return
        }
        render()
        if (tryCallbackCancel()) {
            return
        }
    }
}
