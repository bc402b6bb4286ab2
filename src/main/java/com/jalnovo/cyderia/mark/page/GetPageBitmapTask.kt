/*
 * Renders one document page plus the board's mark elements for that page into a bitmap, on the
 * thread that calls run. The page image comes from DocumentPresenter and is scaled to fit the
 * target size. It is centred horizontally over a background fill. The slide's elements lying in
 * that page's vertical band are then drawn on top at a matching scale. Results go to
 * onTaskListener, and isCanceled is polled between stages so another thread can stop the work
 * early.
 */
package com.jalnovo.cyderia.mark.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.image.scale.BitmapScaleHelper
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentPresenter

import kotlin.math.min

/**
 * 获取页面图片 task
 *
 */
class GetPageBitmapTask(
    private val mMXBoard: MXBoard,
    private val mDocumentPresenter: DocumentPresenter,
    private val mSlide: Slide,
    private val mPageIndex: Int,
    private val mPageTimeStamp: Long,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mDocReusableBitmap: Bitmap? = null,
    private val mReusableBitmap: Bitmap? = null
) : Runnable {
    companion object {
        const val TAG = "GetPageBitmapTask"
        const val ERROR_CODE_DOC_BITMAP_IS_NULL: Int = -1
    }

    /**
     * Volatile so that a cancel set from another thread, such as SavePageToPictureTask's setter,
     * is seen by the checks inside run.
     */
    @Volatile
    internal var isCanceled = false
    private val mBackGroundColor: Int = Color.parseColor("#FF2E3439")
    var onTaskListener: OnTaskListener<PageBitmapBean>? = null

    data class PageBitmapBean(
        val pageIndex: Int,
        val bitmap: Bitmap,
        val hasMarkContent: Boolean,
        val time: Long
    )

    /**
     * A cancel before start reports onCancel without onStart. After onStart, each return path ends
     * with exactly one of onFailure, onCancel or onSuccess.
     */
    override fun run() {
        NLog.d(TAG, "start")
        if (isCanceled) {
            notifyCancel()
            return
        }
        onTaskListener?.onStart()

        /**
         * When a reusable bitmap is supplied, it is drawn into and handed back in the result, so
         * its own size, not mWidth and mHeight, sets the output size.
         */
        val pageBitmap: Bitmap = mReusableBitmap ?: Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        pageBitmap.eraseColor(mBackGroundColor)
        if (isCanceled) {
            notifyCancel()
            return
        }

        /**
         * get page bitmap from doc module
         */
        var bool = true
        /**
         * With a reusable doc bitmap, let returns it, so getPageBitmap is skipped and bool carries
         * drawPageBitmap's result. Without one, bool stays true and only a null from getPageBitmap
         * fails.
         */
        val docBitmap: Bitmap? = mDocReusableBitmap?.let {
            it.eraseColor(Color.WHITE)
            bool = mDocumentPresenter.drawPageBitmap(mPageIndex, it)
            it
        } ?: mDocumentPresenter.getPageBitmap(mPageIndex)
        if (docBitmap == null || !bool) {
            NLog.d(TAG, "can not get document bitmap, docBitmap = $docBitmap, drawPageBitmapResult = $bool")
            onTaskListener?.onFailure(ERROR_CODE_DOC_BITMAP_IS_NULL, "can not get document bitmap")
            return
        }
        pageBitmap.let {
            val width = it.width
            val height = it.height
            val slideWidth = mSlide.width
            val slideHeight = mDocumentPresenter.getPageHeight().toFloat()
            val docBitmapWidth = docBitmap.width
            val docBitmapHeight = docBitmap.height
            val canvas = Canvas(it)
            /**
             * paint doc bitmap
             */
            getScaleFactor(docBitmapWidth, docBitmapHeight, width, height).let { scale ->
                val dx: Float = (width - docBitmapWidth * scale) / 2

                // For example, a 1000x1400 page drawn into 1920x1080 gives scale min(1.92, 0.771)
                // = 0.771. That makes a 771x1080 image with dx about 574, so the page sits centred
                // with background on both sides.
                BitmapScaleHelper.bitmapScale(
                    docBitmap, (docBitmapWidth * scale).toInt(),
                    (docBitmapHeight * scale).toInt(), BitmapScaleHelper.Algo.AREA
                ).also { bmp ->
                    canvas.save()
                    // The clip limits the white fill to the scaled page area, leaving the
                    // background visible beside it.
                    canvas.clipRect(dx, 0f, dx + bmp.width, bmp.height.toFloat())
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bmp, dx, 0f, null)
                    canvas.restore()
                }
            }
            /**
             * paint mark elements
             */
            if (isCanceled) {
                notifyCancel()
                return
            }
            getScaleFactor(slideWidth.toInt(), slideHeight.toInt(), width, height).let { scale ->

                val dx: Float = (width - slideWidth * scale) / 2
                // Translating before scaling keeps dx in target pixels while element coordinates
                // are multiplied by scale. The page band runs from slideHeight*pageIndex to
                // slideHeight*(pageIndex+1); for example, page 2 with height 1080 covers 2160 to
                // 3240.
                canvas.apply {
                    translate(dx, 0f)
                    scale(scale, scale)
                    val pageRectF = RectF(
                        0f, slideHeight * mPageIndex, slideWidth, slideHeight * (mPageIndex + 1)
                    )
                    mMXBoard.slidesManager.drawElementsBySlideAndRect(mSlide, this, pageRectF)

                    if (isCanceled) {
                        notifyCancel()
                        return
                    }
                    NLog.d(TAG, "success")
                    onTaskListener?.onSuccess(
                        PageBitmapBean(mPageIndex, it, hasMarkContent(mSlide, pageRectF), mPageTimeStamp)
                    )
                }

            }

        }


    }

    /**
     * Fit-inside factor: the smaller axis ratio, so the source fills one dimension and fits within
     * the other.
     */
    private fun getScaleFactor(w: Int, h: Int, w2: Int, h2: Int) = min(w2 / w.toFloat(), h2 / h.toFloat())

    /**
     * 判断页面是否有标注内容
     */
    private fun hasMarkContent(slide: Slide, pageRectF: RectF): Boolean {
        // Returns true at the first element whose screen bounds overlap the page band; a slide
        // with no elements gives false.
        for (elementView in slide.elements.iterator()) {
            if (elementView.getScreenBounds().intersect(pageRectF)) {
                return true
            }
        }
        return false
    }

    private fun notifyCancel() {
        NLog.d(TAG, "cancel")
        onTaskListener?.onCancel()
    }
}
