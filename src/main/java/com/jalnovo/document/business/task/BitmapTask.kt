/*
 * Renders one page into a bitmap on the thread that runs it, then passes the bitmap to the task
 * listener. Cancellation is checked before and after rendering. If either check sees it, both
 * listeners are notified and the result is not delivered.
 */
package com.jalnovo.document.business.task

import android.graphics.Bitmap
import com.jalnovo.document.persistent.IRender

open class BitmapTask(
    private val mRender: IRender<Bitmap>,
    private val mIndex: Int,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mBitmap: Bitmap?,
    private val mOnTaskListener: OnTaskListener<Bitmap>? = null
) : BaseTask() {

    override fun run() {
        if (tryCallbackCancel()) {
            return
        }
        val bitmap = render()
        if (tryCallbackCancel()) {
            return
        }
        mOnTaskListener?.onSuccess(bitmap)
    }

    protected fun render(): Bitmap {
        // Draws into the caller's bitmap when one is given; otherwise it allocates an mWidth by
        // mHeight ARGB_8888 bitmap.
        val bitmap = mBitmap ?: Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        mRender.render(mIndex, bitmap)
        return bitmap
    }

    protected fun tryCallbackCancel(): Boolean {
        if (mIsCanceled) {
            mOnTaskListener?.onCancel()
            mOnCancelListener?.onCancel()
        }
        return mIsCanceled
    }
}
